/*
 * Shows distribution items in a BaseQuickAdapter. Each row binds the title, description, price,
 * commission, share-success count and income, then sizes the main image to the full screen width
 * while keeping its aspect ratio. Taps on the share view are passed to the adapter's child-click
 * listener.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.personal.DistributionListBean;
import com.garmeza.util.GlideUtils;

import java.util.List;

public class DistributionAdapter extends BaseQuickAdapter<DistributionListBean.DataBean,BaseViewHolder>
{

  private Context mContext;
  private int screen_Wid; //屏幕宽度
  /**
   * One params object reused across convert calls; it is always the params of the image being
   * bound.
   */
  private LinearLayout.LayoutParams mLayoutParams;

  public DistributionAdapter(@LayoutRes int layoutResId, @Nullable List<DistributionListBean.DataBean> data ,Context context)
  {
    super(layoutResId, data);
    mContext=context;
    // Screen width is read once at construction, so later width changes, for example on rotation,
    // are not picked up by this adapter.
    screen_Wid = mContext.getResources().getDisplayMetrics().widthPixels;
  }

  @Override
  protected void convert(BaseViewHolder helper, DistributionListBean.DataBean item)
  {
      helper.setText(R.id.title,item.getTitle());
      helper.setText(R.id.des,item.getDescription());
      helper.setText(R.id.price,"￥"+item.getPrice());
      helper.setText(R.id.commission,"收益 "+item.getContributor_rebate());
      helper.setText(R.id.share_times,"分享交易成功"+item.getTransaction_success_numbers()+"次，");
      helper.setText(R.id.profit,"收益"+item.getIncome()+"元");
    ImageView mainimage = helper.getView(R.id.mainimage);
    // Width and height are converted to double so the ratio below is not integer division.
    double old_w = Double.valueOf(item.getMain_image_width());
    double old_h = Double.valueOf(item.getMain_image_height());

    // The image's parent must be a LinearLayout, or this cast throws ClassCastException.
    mLayoutParams = (LinearLayout.LayoutParams) mainimage.getLayoutParams();
    // Height = screen width × height / width. For example, a 1080px screen with an 800×600 image
    // gives 1080 × 0.75 = 810px.
    mLayoutParams.height = (int) (screen_Wid * (old_h / old_w));
    mLayoutParams.width = screen_Wid;
    mainimage.setLayoutParams(mLayoutParams);
    // Glide is asked for exactly the computed size, so the bitmap matches the view.
    GlideUtils.loadImage(mContext,item.getMain_image(),mainimage,"",mLayoutParams.width,mLayoutParams.height);
    helper.addOnClickListener(R.id.share);


  }
}
