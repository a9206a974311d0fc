/*
 * Shows recommended goods in a BaseQuickAdapter. Each row binds the title, reason, price and photo
 * count, and sizes the main image to the full screen width at its own aspect ratio. It forwards
 * taps on the want, apply and image views to the adapter's child-click listener, and colours the
 * want button by the item's want flag.
 */
package com.garmeza.adapter.personal;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.http.personal.GetGoodThingsBean;
import com.garmeza.util.GlideUtils;

import java.util.List;

public class PersonalGoodsThingsAdapter extends BaseQuickAdapter<GetGoodThingsBean.DataBean,BaseViewHolder>
{

  private Context mContext;
  private int screen_Wid; //屏幕宽度
  /**
   * Reused for each bound image; it always holds the params of the row currently in convert.
   */
  private RelativeLayout.LayoutParams mLayoutParams;

  public PersonalGoodsThingsAdapter(@LayoutRes int layoutResId, @Nullable List<GetGoodThingsBean.DataBean> data ,Context context)
  {
    super(layoutResId, data);
    mContext=context;
    // Captured once, so every row uses the screen width at the time the adapter was created.
    screen_Wid = mContext.getResources().getDisplayMetrics().widthPixels;
  }

  @Override
  protected void convert(BaseViewHolder helper, GetGoodThingsBean.DataBean item)
  {
      helper.setText(R.id.title,item.getTitle());
      helper.setText(R.id.des,item.getRecommend_reason());
      helper.setText(R.id.price,"￥"+item.getPrice());
      // The count comes from the size of the extra-image list; a null list throws
      // NullPointerException.
      helper.setText(R.id.photos_num,String.valueOf(item.getMore_image().size())+"张");
    ImageView mainimage = helper.getView(R.id.mainimage);
    double old_w = Double.valueOf(item.getMain_image_width());
    double old_h = Double.valueOf(item.getMain_image_height());

    // Requires the image's parent to be a RelativeLayout, or the cast throws ClassCastException.
    mLayoutParams = (RelativeLayout.LayoutParams) mainimage.getLayoutParams();
    // Keeps the aspect ratio at full width: a 750×1000 image on a 1080px screen gets 1080 × 1000 /
    // 750 = 1440px height.
    mLayoutParams.height = (int) (screen_Wid * (old_h / old_w));
    mLayoutParams.width = screen_Wid;
    mainimage.setLayoutParams(mLayoutParams);
      GlideUtils.loadImage(mContext,item.getMain_image(),mainimage,"",mLayoutParams.width,mLayoutParams.height);
      // These three ids reach the adapter's child-click listener, which must tell them apart by
      // view id.
      helper.addOnClickListener(R.id.want);
      helper.addOnClickListener(R.id.applay);
      helper.addOnClickListener(R.id.mainimage);
      // Want flag 0 uses the frame_ffae00 background and any other value uses frame_c8c8c8. Both
      // branches set a background, so a recycled row never keeps the previous item's colour.
      if (item.getIs_want()==0){
        helper.getView(R.id.want).setBackgroundResource(R.drawable.frame_ffae00);
      }else {
        helper.getView(R.id.want).setBackgroundResource(R.drawable.frame_c8c8c8);
      }


  }
}
