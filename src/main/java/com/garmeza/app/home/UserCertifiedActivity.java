/*
 * Shows the user's state in four certification types (personal, enterprise, taster, seeker) and
 * lets the user start or retry an application for each. onCreate inflates the layout, binds views
 * through the generated binder and calls initData, which sends a request carrying the user id and
 * tagged with this activity. A successful response stores four integer status codes and the data
 * bean, then setStatus picks icons and click behaviour per code and makes the two panels visible.
 * A child screen started with request code 1001 that returns result 1002 triggers a fresh fetch,
 * and onDestroy cancels requests by tag.
 */
package com.garmeza.app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.ActivityToBeSeeker;
import com.garmeza.app.ActivityToBeTaster;
import com.garmeza.app.circle.ActivityMerchantcertification;
import com.garmeza.app.circle.ActivityPersonalCertification;
import com.garmeza.bean.http.home.CertifiedBean;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class UserCertifiedActivity extends BaseActivity {


    /**
     * Filled by UserCertifiedActivity$$ViewBinder during ButterKnife.bind and nulled by its
     * unbind. Each type has an icon and a status button. The status buttons and the back icon also
     * receive the binder's forwarding click listener.
     */
    @Bind(R.id.user_certified_personal)
    ImageView mUserCertifiedPersonal;
    @Bind(R.id.user_certified_personal_status)
    ImageView mUserCertifiedPersonalStatus;
    @Bind(R.id.user_certified_enterprise)
    ImageView mUserCertifiedEnterprise;
    @Bind(R.id.user_certified_enterprise_status)
    ImageView mUserCertifiedEnterpriseStatus;
    @Bind(R.id.user_certified_taster)
    ImageView mUserCertifiedTaster;
    @Bind(R.id.user_certified_taster_status)
    ImageView mUserCertifiedTasterStatus;
    @Bind(R.id.user_certified_seeker)
    ImageView mUserCertifiedSeeker;
    @Bind(R.id.user_certified_seeker_status)
    ImageView mUserCertifiedSeekerStatus;
    @Bind(R.id.user_certified_back)
    ImageView mUserCertifiedBack;
    @Bind(R.id.user_certified_top)
    LinearLayout mUserCertifiedTop;
    @Bind(R.id.user_certified_bottom)
    LinearLayout mUserCertifiedBottom;

    /**
     * Set in onCreate and used as the context for toasts, intents and the request.
     */
    private Context mContext;
    /**
     * Status codes copied from the last successful response and read only by setStatus. Codes 0 to
     * 3 have cases there; any other value leaves that row's images and listener as they were,
     * while the panels are still made visible.
     */
    private int personalType;
    private int enterpriseType;
    private int tasterType;
    private int seekerType;
    /**
     * Kept so the click handlers read the apply info when tapped rather than when installed; a
     * refetch swaps in the new bean and the handlers pick it up.
     */
    private CertifiedBean.DataBean contentBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up every bound
        // view in it and fails on a missing one.
        setContentView(R.layout.activity_user_certified);
        ButterKnife.bind(this);
        // Assigned before initData, whose request and toast callbacks use it.
        mContext = this;
        initView();
        initData();
    }

    private void initView() {

    }


    /**
     * Bound to all four status ids and back, but only back has a case. A status click reaches here
     * only until setStatus replaces that icon's listener, and even then it matches no case and
     * does nothing.
     */
    @OnClick({R.id.user_certified_personal_status, R.id.user_certified_enterprise_status,
            R.id.user_certified_taster_status, R.id.user_certified_seeker_status, R.id.user_certified_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_certified_back:
                finish();
                break;

        }
    }

    private void initData() {
        // A new listener is built on each call, so every refetch sends a fresh request with its
        // own callbacks.
        VolleyResponseListener<CertifiedBean> mResponseListener = new VolleyResponseListener<CertifiedBean>() {


            @Override
            public void configParams(Map<String, String> params) {
                // The only parameter put in the request is the user id read from
                // Constant.mUserData.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, CertifiedBean response) {
                // Each code comes from a separate nested apply-info object in the response data.
                // All four are stored before setStatus runs, since setStatus reads only these
                // fields.
                UserCertifiedActivity.this.personalType = response.getData().getPersonal_businesses_apply_info().getStatus();
                UserCertifiedActivity.this.enterpriseType = response.getData().getMerchant_businesses_apply_info().getStatus();
                UserCertifiedActivity.this.tasterType = response.getData().getTaster_apply_info().getStatus();
                UserCertifiedActivity.this.seekerType = response.getData().getSeeker_apply_info().getStatus();
                // Stored before setStatus, so any listener it installs already sees this
                // response's bean when the user taps.
                UserCertifiedActivity.this.contentBean = response.getData();
                setStatus();
            }

            // On failure or error only a message is shown. setStatus, the only place that shows the
            // two panels, is not called.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                Toast.makeText(mContext, failMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // String.valueOf yields the error's toString, or the text null if the error is
                // null.
                Toast.makeText(mContext, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        };
        // Tagging with this activity lets onDestroy cancel by the same object.
        VolleyRequestManager.add(mContext, CertifiedBean.class, mResponseListener)
                .setTag(this);
    }

    /**
     * Called after each successful response. For each type it switches on the stored code: 0 and 2
     * show not-certified or failed art and make the button open that type's application screen for
     * a result, while 1 and 3 show under-review or certified art and install a listener that does
     * nothing. The no-op listener matters, because setOnClickListener replaces whatever was there,
     * including the binder's listener or one from an earlier code. For example, after a refetch
     * moves personal from 0 to 1, the button stops opening the form.
     */
    private void setStatus() {
        //设置个人认证状态
        switch (personalType) {
            // Code 0, not certified: the button opens the personal form with the current personal
            // apply info and from set to "0".
            case 0:
                /**
                 * 未认证
                 */
                mUserCertifiedPersonal.setImageResource(R.drawable.personal_certified);
                mUserCertifiedPersonalStatus.setImageResource(R.drawable.button_certified);
                mUserCertifiedPersonalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityPersonalCertification.class);
                        intent.putExtra("personalBean", contentBean.getPersonal_businesses_apply_info());
                        intent.putExtra("from", "0");
                        // Request code 1001 is shared by all four types; onActivityResult checks
                        // for it before reloading.
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            // Code 1, under review.
            case 1:
                /**
                 * 审核中
                 */
                mUserCertifiedPersonal.setImageResource(R.drawable.personal_certified_ing);
                mUserCertifiedPersonalStatus.setImageResource(R.drawable.button_certified_ing);
                mUserCertifiedPersonalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 如果是审核中，什么都不做
                         */
                    }
                });
                break;
            // Code 2, review failed: same action as code 0, so the form reopens with the stored
            // personal apply info.
            case 2:
                /**
                 * 审核失败
                 */
                mUserCertifiedPersonal.setImageResource(R.drawable.personal_certified_fail);
                mUserCertifiedPersonalStatus.setImageResource(R.drawable.button_certified_fail);
                mUserCertifiedPersonalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, ActivityPersonalCertification.class);
                        intent.putExtra("personalBean", contentBean.getPersonal_businesses_apply_info());
                        intent.putExtra("from", "0");
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            // Code 3, certified.
            case 3:
                /**
                 * 已认证
                 */
                mUserCertifiedPersonal.setImageResource(R.drawable.personal_has_certified);
                mUserCertifiedPersonalStatus.setImageResource(R.drawable.button_has_certified);
                mUserCertifiedPersonalStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 已认证不需要操作
                         */
                    }
                });
                break;
        }


        //设置企业认证状态
        switch (enterpriseType) {
            // The enterprise row mirrors the personal one, but its button opens
            // ActivityMerchantcertification with the merchant apply info under the merchantBean
            // key.
            case 0:
                /**
                 * 未认证
                 */
                mUserCertifiedEnterprise.setImageResource(R.drawable.enterprise_certified);
                mUserCertifiedEnterpriseStatus.setImageResource(R.drawable.button_certified);
                mUserCertifiedEnterpriseStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityMerchantcertification.class);
                        intent.putExtra("merchantBean", contentBean.getMerchant_businesses_apply_info());
                        intent.putExtra("from", "0");
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 1:
                /**
                 * 审核中
                 */
                mUserCertifiedEnterprise.setImageResource(R.drawable.enterprise_certified_ing);
                mUserCertifiedEnterpriseStatus.setImageResource(R.drawable.button_certified_ing);
                mUserCertifiedEnterpriseStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 如果是审核中，什么都不做
                         */
                    }
                });
                break;
            case 2:
                /**
                 * 审核失败
                 */
                Log.e("tag", "-----------fail-----------");
                mUserCertifiedEnterprise.setImageResource(R.drawable.enterprise_certified_fail);
                mUserCertifiedEnterpriseStatus.setImageResource(R.drawable.button_certified_fail);
                mUserCertifiedEnterpriseStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityMerchantcertification.class);
                        intent.putExtra("merchantBean", contentBean.getMerchant_businesses_apply_info());
                        intent.putExtra("from", "0");
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 3:
                /**
                 * 已认证
                 */
                mUserCertifiedEnterprise.setImageResource(R.drawable.enterprise_has_certified);
                mUserCertifiedEnterpriseStatus.setImageResource(R.drawable.button_has_certified);
                mUserCertifiedEnterpriseStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 已认证不需要操作
                         */
                    }
                });
                break;
        }


        //设置试吃员认证状态
        switch (tasterType) {
            // The taster row uses the same four codes. Unlike the personal and enterprise rows,
            // its intent carries no from extra.
            case 0:
                /**
                 * 未认证
                 */
                mUserCertifiedTaster.setImageResource(R.drawable.taster_certified);
                mUserCertifiedTasterStatus.setImageResource(R.drawable.button_certified);
                mUserCertifiedTasterStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityToBeTaster.class);
                        intent.putExtra("tasterBean", contentBean.getTaster_apply_info());
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 1:
                /**
                 * 审核中
                 */
                mUserCertifiedTaster.setImageResource(R.drawable.taster_certified_ing);
                mUserCertifiedTasterStatus.setImageResource(R.drawable.button_certified_ing);
                mUserCertifiedTasterStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 如果是审核中，什么都不做
                         */
                    }
                });
                break;
            case 2:
                /**
                 * 审核失败
                 */
                mUserCertifiedTaster.setImageResource(R.drawable.taster_certified_fail);
                mUserCertifiedTasterStatus.setImageResource(R.drawable.button_certified_fail);
                mUserCertifiedTasterStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityToBeTaster.class);
                        intent.putExtra("tasterBean", contentBean.getTaster_apply_info());
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 3:
                /**
                 * 已认证
                 */
                mUserCertifiedTaster.setImageResource(R.drawable.taster_has_certified);
                mUserCertifiedTasterStatus.setImageResource(R.drawable.button_has_certified);
                mUserCertifiedTasterStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 已认证不需要操作
                         */
                    }
                });
                break;
        }

        //设置求美者认证状态
        switch (seekerType) {
            // The seeker row follows the taster pattern, opening ActivityToBeSeeker with the
            // seeker apply info under the seekerBean key.
            case 0:
                /**
                 * 未认证
                 */
                mUserCertifiedSeeker.setImageResource(R.drawable.seeker_certified);
                mUserCertifiedSeekerStatus.setImageResource(R.drawable.button_certified);
                mUserCertifiedSeekerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityToBeSeeker.class);
                        intent.putExtra("seekerBean", contentBean.getSeeker_apply_info());
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 1:
                /**
                 * 审核中
                 */
                mUserCertifiedSeeker.setImageResource(R.drawable.seeker_certified_ing);
                mUserCertifiedSeekerStatus.setImageResource(R.drawable.button_certified_ing);
                mUserCertifiedSeekerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 如果是审核中，什么都不做
                         */
                    }
                });
                break;
            case 2:
                /**
                 * 审核失败
                 */
                mUserCertifiedSeeker.setImageResource(R.drawable.seeker_certified_fail);
                mUserCertifiedSeekerStatus.setImageResource(R.drawable.button_certified_fail);
                mUserCertifiedSeekerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ActivityToBeSeeker.class);
                        intent.putExtra("seekerBean", contentBean.getSeeker_apply_info());
                        startActivityForResult(intent, 1001);
                    }
                });
                break;
            case 3:
                /**
                 * 已认证
                 */
                mUserCertifiedSeeker.setImageResource(R.drawable.seeker_has_certified);
                mUserCertifiedSeekerStatus.setImageResource(R.drawable.button_has_certified);
                mUserCertifiedSeekerStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**
                         * 已认证不需要操作
                         */
                    }
                });
                break;
        }
        // Made visible only here, after all four rows are filled; nothing in this class hides them
        // again.
        mUserCertifiedTop.setVisibility(View.VISIBLE);
        mUserCertifiedBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1001 and 1002 reloads. A child closed any other way, such as by back,
        // which gives RESULT_CANCELED, leaves the rows as they are.
        if (requestCode == 1001 && resultCode == 1002) {
            // Refetching reruns setStatus on success, which replaces each row's art and listener
            // with ones for the new codes.
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests that initData tagged with this activity.
        VolleyManager.INSTANCE.cancleRequestByTag(this);
    }


}
