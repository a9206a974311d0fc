/*
 * Shows "same taste" friends in an EasyRecyclerView RecyclerArrayAdapter, reading items from the
 * inherited mObjects list. Each row shows the friend's name, praise count, a follow toggle and an
 * avatar whose frame and badge depend on the certification value. Tapping the row opens
 * OtherPeopleActivity for that user. Tapping the toggle calls attentionUser, which sends the
 * request and, only on success, flips both the button and the item's attState so later rebinds
 * match. Glide loads are tied to the host fragment.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.BeanNewHome;
import com.garmeza.bean.GoodsInfo;
import com.garmeza.bean.http.circle.BeanUserAttention;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AdapterSameFirend extends RecyclerArrayAdapter<BeanNewHome.DataBean.SameTasteFriendListBean> {

    private Context context;
    private int status;
    private List<GoodsInfo> goodsInfos;
    public int type;
    private Fragment mFragment;
    private Window window;

    /**
     * The context is the fragment's activity, so the fragment must already be attached when the
     * adapter is built.
     */
    public AdapterSameFirend(Fragment fragment) {
        super(fragment.getActivity());
        this.context = fragment.getActivity();
        this.mFragment = fragment;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row's XML layout params
        // apply. The row root must be a LinearLayout for the cast to succeed.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_samefriend, parent, false);
        return new SameFriendViewHolder(view);
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        final BeanNewHome.DataBean.SameTasteFriendListBean bean = mObjects.get(position);
        final SameFriendViewHolder friendViewHolder = (SameFriendViewHolder) holder;
        friendViewHolder.tv_name.setText(bean.getUser_name());
        // For a praise count of 12 the text reads "同感12次".
        friendViewHolder.tv_count.setText("同感" + bean.getUser_praise_count() + "次");
        // attState 0 means not followed: the button is unselected with "关注". Any other value shows
        // it selected with "已关注".
        if (bean.getAttState() == 0) {
            friendViewHolder.tv_attention.setSelected(false);
            friendViewHolder.tv_attention.setText("关注");
        } else {
            friendViewHolder.tv_attention.setSelected(true);
            friendViewHolder.tv_attention.setText("已关注");
        }
        friendViewHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // attState is read from the bean when the tap happens. A successful toggle changes
                // that same bean, so the next tap sends the new value even before any rebind.
                attentionUser(bean.getId(), friendViewHolder.tv_attention, bean.getAttState(), position);
            }
        });
        // Certification "0" hides the badge (INVISIBLE keeps its space) and uses a plain circular
        // crop. "1" shows the certified badge and a 40dp circle with a 1-wide #FED430 border drawn
        // by GlideUtils. Any other value shows the ordinary badge with a plain circle.
        if (bean.getIs_certification().equals("0")) {
            friendViewHolder.certification.setVisibility(View.INVISIBLE);
            Glide.with(mFragment).load(bean.getUser_avatar()).
                    error(R.drawable.ic_default).placeholder(R.drawable.ic_default).
                    bitmapTransform(new CropCircleTransformation(context)).into(friendViewHolder.im_heared);
        } else if (bean.getIs_certification().equals("1")) {
            friendViewHolder.certification.setVisibility(View.VISIBLE);
            friendViewHolder.certification.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, bean.getUser_avatar(), friendViewHolder.im_heared, null,
                    UtilDpOrPx.dip2px(context, 40), UtilDpOrPx.dip2px(context, 40), 1, "#FED430");
            friendViewHolder.certification.setVisibility(View.VISIBLE);
        } else {
            friendViewHolder.certification.setVisibility(View.VISIBLE);
            friendViewHolder.certification.setImageResource(R.drawable.ordinary_certification);
            Glide.with(mFragment).load(bean.getUser_avatar()).
                    error(R.drawable.ic_default).placeholder(R.drawable.ic_default).
                    bitmapTransform(new CropCircleTransformation(context)).into(friendViewHolder.im_heared);
        }

        //进入他人的主页 按钮
        friendViewHolder.ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(context, bean.getId());
            }
        });

    }

    /**
     * The request sends three fields: the shown user as passive_user_id, the logged-in user from
     * Constant.mUserData as active_user_id, and the state seen at the tap as is_cancel_follow. For
     * example, it sends "0" when the friend is not yet followed and "1" when they already are.
     */
    public void attentionUser(final String user_id, final TextView view, final int attstate, final int pos) {
        VolleyResponseListener<BeanUserAttention> mResponseListener;
        mResponseListener = new VolleyResponseListener<BeanUserAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("passive_user_id", user_id);
                params.put("active_user_id", Constant.mUserData.id);
                params.put("is_cancel_follow", String.valueOf(attstate));
                Log.i("log", "attention==configParams========-" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUserAttention response) {
                // The new state comes from the attstate captured at the tap, not from the response
                // body: 0 becomes 1 (followed), and any other value becomes 0. The item at pos is
                // updated too, so a rebind shows the same state.
                if (attstate == 0) {
                    view.setSelected(true);
                    view.setText("已关注");
                    mObjects.get(pos).setAttState(1);
                } else {
                    view.setSelected(false);
                    view.setText("关注");
                    mObjects.get(pos).setAttState(0);
                }
                Log.i("log", "attention==success========-" + response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "attention==onFailResponse--" + failMsg);
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-----attention==ee----" + error);
                UtilsToast.showToast(context, "操作失败");
            }
        };
        // Handed to VolleyRequestManager with the adapter's activity context. configParams
        // supplies the form fields, and the callbacks above handle the outcome.
        VolleyRequestManager.add(this.context, BeanUserAttention.class, mResponseListener);
    }

    /**
     * Holds a row's views. The constructor receives the inflated row itself, named parent, and
     * looks its children up inside it, so every id must exist in item_samefriend.
     */
    public static class SameFriendViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        public ImageView im_heared;
        public ImageView certification;
        public TextView tv_name;
        public TextView tv_count;
        public TextView tv_attention;
        public LinearLayout ll_view;


        public SameFriendViewHolder(ViewGroup parent) {
            super(parent);
            im_heared = (ImageView) parent.findViewById(R.id.im_heared);
            tv_name = (TextView) parent.findViewById(R.id.tv_name);
            tv_count = (TextView) parent.findViewById(R.id.tv_count);
            tv_attention = (TextView) parent.findViewById(R.id.tv_attention);
            // ll_view is the row container whose click opens the user's page.
            ll_view = (LinearLayout) parent.findViewById(R.id.ll_allview);
            certification = (ImageView) parent.findViewById(R.id.home_friend_certification);
        }
    }
}
