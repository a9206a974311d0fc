/*
 * Renders each invited user as a row with avatar, name and phone, activation status and area
 * label. A row whose area is neither "0" nor "1" shows two buttons that place that user into area
 * A or B. Tapping a button sends a request through the shared Volley manager with the logged-in
 * user id, the row's user id and the chosen area code. A non-null parsed reply posts an event-bus
 * message with code "8" and hides that row's buttons. The error and failure callbacks do nothing,
 * so the buttons stay visible after a failed request.
 */
package com.garmeza.diamond.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.common.Constant;
import com.garmeza.diamond.bean.DiamondNettingBean;
import com.garmeza.diamond.bean.DiamondSetAreaBean;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PerformanceNettingAdapter extends BaseQuickAdapter<DiamondNettingBean.DataBean.InivteListBean, BaseViewHolder> {

    public PerformanceNettingAdapter(int layoutResId, @Nullable List<DiamondNettingBean.DataBean.InivteListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondNettingBean.DataBean.InivteListBean item) {
        ImageView iv_header = (ImageView) helper.getView(R.id.iv_header);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_user_activated = (TextView) helper.getView(R.id.tv_user_activated);
        TextView tv_user_inactivated = (TextView) helper.getView(R.id.tv_user_inactivated);

        TextView tv_join_a = (TextView) helper.getView(R.id.tv_join_a);
        TextView tv_join_b = (TextView) helper.getView(R.id.tv_join_b);
        final LinearLayout ll_join_ab = (LinearLayout) helper.getView(R.id.ll_join_ab);
        // Held as a final local so both click listeners below send the id of the user bound in
        // this pass. Listeners are re-set on every bind, so a recycled row never keeps an earlier
        // user's id.
        final String userId = item.getId();
        GlideUtils.loadCircleImage(mContext, item.getUser_avatar(), iv_header, "", UtilDpOrPx.dip2px(mContext, 50), UtilDpOrPx.dip2px(mContext, 50));
        tv_name.setText(item.getUser_name() + "  " + item.getMobile());

        String area = item.getArea();
        String areaName;
        String declaration_pinbei = item.getDeclaration_pinbei();

        // Area "0" gives the A label and "1" gives B, and both hide the placement buttons. Any
        // other value, such as an empty string, leaves a blank label and shows the buttons. A null
        // area throws here.
        if (area.equals("0")) {
            areaName = "A区  ";
            ll_join_ab.setVisibility(View.GONE);
        } else if (area.equals("1")) {
            areaName = "B区  ";
            ll_join_ab.setVisibility(View.GONE);
        } else {
            areaName = "  ";
            ll_join_ab.setVisibility(View.VISIBLE);
        }

        // Only "0" counts as inactive. Any other value takes the activated branch, whose text also
        // appends the declaration pinbei figure, for example the activated label, "A区" and then
        // "报单贝：20".
        if (item.getIs_activation().equals("0")) {
            tv_user_activated.setVisibility(View.GONE);
            tv_user_inactivated.setVisibility(View.VISIBLE);
            tv_user_inactivated.setText("未激活  " + areaName);
        } else {
            tv_user_activated.setVisibility(View.VISIBLE);
            tv_user_inactivated.setVisibility(View.GONE);
            tv_user_activated.setText("已激活  " + areaName + "报单贝：" + declaration_pinbei);
        }

        tv_join_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNettingList(ll_join_ab, "0", userId);
            }
        });
        tv_join_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNettingList(ll_join_ab, "1", userId);
            }
        });


    }

    /**
     * Sends the area assignment for one user. The view parameter is this row's A/B button
     * container, which is hidden once a reply arrives.
     */
    private void getNettingList(final View view, final String areas, final String userId) {

        VolleyResponseListener<DiamondSetAreaBean> responseListener = new VolleyResponseListener<DiamondSetAreaBean>() {
            @Override
            public void onErrorResponse(Context mActivity, VolleyError errorMsg) {

            }

            @Override
            public void onSuccessResponse(Context mActivity, DiamondSetAreaBean jsonObjContentBean) {
                // A null bean leaves the buttons shown so the user can tap again.
                if (jsonObjContentBean != null) {
                    // Code "8" is posted on the default bus so subscribers elsewhere learn that an
                    // area was set.
                    GarmeZaEventBusBean busBean = new GarmeZaEventBusBean("8");
                    EventBus.getDefault().post(busBean);
                    // Only the view is hidden; the item's area field is unchanged. A rebind before
                    // the list data is reloaded would read the old area and show the buttons
                    // again.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailResponse(Context mActivity, String errorMsg) {

            }

            @Override
            public void configParams(Map<String, String> params) {
                // Constant.mUserData must already be set when the request is built, since its id
                // is read here.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("be_partition_user_id", userId);
                params.put("area", areas);
            }
        };

        // The request is tagged with the adapter's context, a tag Volley's queue can use to cancel
        // requests in bulk.
        VolleyRequestManager.add(mContext, DiamondSetAreaBean.class, responseListener).setTag(mContext);
    }
}
