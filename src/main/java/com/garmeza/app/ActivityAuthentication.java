/*
 * Runs a two-step identity and business authentication form and submits it to the server. onCreate
 * shows the first fragment; when the button reads 下一步 and that fragment's check passes, it swaps
 * in the second fragment. Both fragments get one BeanAuthentication, from which the submit path
 * reads the entered text and chosen images. When the button reads 完成, a press JPEG-encodes each
 * image to Base64 and uploads each one separately, up to five at a time. Each upload callback
 * stores the returned relative path. upAuthentication sends the application only once both ID card
 * paths exist and every optional upload that was started has reported back.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.fagment.FragmentFirstAuthentication;
import com.garmeza.app.fagment.FragmentSecondAuthentication;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.bean.http.shoppingbean.BeanAuthentication;
import com.garmeza.common.Constant;
import com.garmeza.factory.UploadImageFactory;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.imp.NextStepListener;
import com.garmeza.ui.MyBaseFragmentActivity;
import com.garmeza.util.IHost;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.Map;

public class ActivityAuthentication extends MyBaseFragmentActivity implements Serializable {
    @Bind(R.id.rl_authentication_title)
    RelativeLayout rlAuthenticationTitle;
    @Bind(R.id.activity_authentication)
    RelativeLayout activityAuthentication;
    @Bind(R.id.tv_nextstep)
    TextView tvNextstep;
    @Bind(R.id.authentication_back)
    ImageView authenticationBack;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Handed to both fragments in their arguments; the submit path reads the images and form text
     * back from it, so it must stay the one instance created in onCreate.
     */
    private BeanAuthentication beanAuthentication;

    private FragmentSecondAuthentication fragmentSecondAuthentication; // 第二个认证界面

    private String base64Front;// 身份证正面base64编码

    private String base64Back;// 身份证反面base64编码

    private String base64Attorney;// 授权委托书base64编码

    private String base64BusinessLicense;// 营业执照base64编码

    private String base64ProductionLicense;// 生产许可证base64编码

    /**
     * Relative paths returned by the upload service; urlFront and urlBack must both be set before
     * the application is sent, and the other three join the request only when non-null.
     */
    private String urlFront;// 上传后的正面

    private String urlBack;// 上传后的反面

    private String urlAttorney;// 上传后的授权委托书

    private String urlBusinessLicense;// 上传后的营业执照

    private String urlProductionLicense;// 上传后的生产许可证

    /**
     * The three flags default to true, meaning nothing is pending for that optional document.
     * Submitting sets a flag false only for a document that has an image, and that document's
     * upload callback sets it true again. Example: with only a business license chosen, the
     * attorney and production flags stay true, and the request waits on the front, back and
     * license uploads.
     */
    private boolean attorneyReady = true; // 授权委托书是否准备完全

    private boolean businessLicenseReady = true;// 营业执照是否就绪

    private boolean productionLicenseReady = true;// 生产许可证是否就绪

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        beanAuthentication = new BeanAuthentication();
        StatusBarCompat.compat(this, ContextCompat.getColor(this, R.color.status_bar_color));
        // The second step is later added to the same first_authentication container while this
        // fragment is only hidden, not removed.
        final FragmentFirstAuthentication fragmentFirstAuthentication = new FragmentFirstAuthentication();
        Bundle bundle = new Bundle();
        bundle.putSerializable("beanAuthentication", beanAuthentication);
        fragmentFirstAuthentication.setArguments(bundle);
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.first_authentication, fragmentFirstAuthentication).commit();
        // The button text doubles as the step state: 下一步 moves to the second fragment, 完成 submits,
        // and any other text does nothing.
        tvNextstep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvNextstep.getText().toString().equals("下一步")) {
                    // When the first fragment's check returns false, nothing here changes and the
                    // first step stays shown.
                    boolean b = fragmentFirstAuthentication.nextStepListener();
                    if (b) {
                        getSupportFragmentManager().beginTransaction().hide(fragmentFirstAuthentication).commit();
                        fragmentSecondAuthentication = new FragmentSecondAuthentication();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("beanAuthentication", beanAuthentication);
                        fragmentSecondAuthentication.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.add(R.id.first_authentication, fragmentSecondAuthentication).commit();
                        // The button stays hidden on the second step until the second fragment
                        // reports through submitApply: true shows it relabelled 完成, false hides it
                        // again.
                        tvNextstep.setVisibility(View.GONE);
                        fragmentSecondAuthentication.setNextStepListener(new NextStepListener() {
                            @Override
                            public void submitApply(boolean b) {
                                if (b) {
                                    tvNextstep.setVisibility(View.VISIBLE);
                                    tvNextstep.setText("完成");
                                } else {
                                    tvNextstep.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                } else if (tvNextstep.getText().toString().equals("完成")) {
                    UtilsToast.showToast(ActivityAuthentication.this, "正在提交,请稍等");
                    progressbar.setVisibility(View.VISIBLE);
                    // Disabling the button blocks a second submission while uploads and the
                    // request run; only an upload error or a request error re-enables it.
                    tvNextstep.setEnabled(false);
                    // Clearing both ID card paths makes the submit check in upLoadPic wait for
                    // this attempt's uploads, not for paths left from an earlier attempt.
                    urlFront = null;
                    urlBack = null;
                    // The front and back images are uploaded unconditionally, so both must be
                    // non-null here or the encoding throws.
                    base64Front = bitmap2StrByBase64(beanAuthentication.getAuthentication_iconfontpositive());
                    upLoadPic(base64Front);
                    base64Back = bitmap2StrByBase64(beanAuthentication.getAuthentication_iconfontback());
                    upLoadPic(base64Back);
                    if (!(beanAuthentication.getIvAuthorizationdelegation() == null)) {
                        base64Attorney = bitmap2StrByBase64(beanAuthentication.getIvAuthorizationdelegation());
                        upLoadPic(base64Attorney);
                        // The flag is cleared after the upload starts; the callback sets it true
                        // again once the path arrives.
                        attorneyReady = false;
                    }
                    if (!(beanAuthentication.getIvBusinesslicense() == null)) {
                        base64BusinessLicense = bitmap2StrByBase64(beanAuthentication.getIvBusinesslicense());
                        upLoadPic(base64BusinessLicense);
                        businessLicenseReady = false;
                    }
                    if (!(beanAuthentication.getIvProductionlicense() == null)) {
                        base64ProductionLicense = bitmap2StrByBase64(beanAuthentication.getIvProductionlicense());
                        upLoadPic(base64ProductionLicense);
                        productionLicenseReady = false;
                    }
                }
            }
        });
        authenticationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 申请认证
     */
    public void upAuthentication() {
        // Sends one request with the collected paths and form text; the upload callback calls it
        // once every needed path is present.
        Class<BeanAuthentication> clazz = BeanAuthentication.class;
        VolleyResponseListener<BeanAuthentication> mResponseListener = new VolleyResponseListener<BeanAuthentication>() {
            @Override
            public void configParams(Map<String, String> paramsMap) {
                // Login id, both ID card paths, company, email, name and category are always put,
                // even when a value is null; the other keys are added only when set.
                paramsMap.put("login_user_id", Constant.mUserData.id);
                paramsMap.put("id_card_a", urlFront);
                paramsMap.put("id_card_b", urlBack);
                paramsMap.put("company", beanAuthentication.getCompany());
                paramsMap.put("email", beanAuthentication.getEdmail());
                paramsMap.put("name", beanAuthentication.getName());
                paramsMap.put("category", beanAuthentication.getGoodsClass());
                if (!(urlBusinessLicense == null)) {
                    paramsMap.put("businessLicense", urlBusinessLicense);
                }
                if (!(urlAttorney == null)) {
                    paramsMap.put("attorney", urlAttorney);
                }
                if (!(urlProductionLicense == null)) {
                    paramsMap.put("productionLicense", urlProductionLicense);
                }
                // TextUtils.isEmpty is true for both null and the empty string, so blank optional
                // text fields are left out of the request.
                if (!(TextUtils.isEmpty(beanAuthentication.getEducation()))) {
                    paramsMap.put("educational", beanAuthentication.getEducation());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getJop()))) {
                    paramsMap.put("occupation", beanAuthentication.getJop());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getContry()))) {
                    paramsMap.put("citizenship", beanAuthentication.getContry());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getCity()))) {
                    paramsMap.put("city", beanAuthentication.getCity());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getCationShop()))) {
                    paramsMap.put("store", beanAuthentication.getCationShop());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getBrandName()))) {
                    paramsMap.put("brands", beanAuthentication.getBrandName());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getDescribe()))) {
                    paramsMap.put("explanation", beanAuthentication.getDescribe());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getYear()))) {
                    paramsMap.put("years", beanAuthentication.getYear());
                }
                if (!(TextUtils.isEmpty(beanAuthentication.getWeb()))) {
                    paramsMap.put("url", beanAuthentication.getWeb());
                }
            }

            // Only success closes the screen.
            @Override
            public void onSuccessResponse(Context context, BeanAuthentication response) {
                Log.e("log", "-------申请成功------------");
                progressbar.setVisibility(View.GONE);
                UtilsToast.showToast(context, "申请成功");
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A fail response is reported to the user as an existing application awaiting
                // verification, whatever failMsg says.
                Log.e("log", "-------申请failMsg------------" + failMsg);
                UtilsToast.showToast(context, "您已申请,请耐心等待通过验证");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // A Volley error restores the button, so pressing 完成 again re-encodes and
                // re-uploads every image.
                Log.e("log", "-------申请error------------" + error);
                progressbar.setVisibility(View.GONE);
                tvNextstep.setEnabled(true);
                UtilsToast.showToast(context, "提交失败,请重试");
            }
        };
        VolleyRequestManager.add(ActivityAuthentication.this, clazz, mResponseListener);
    }

    /***
     * BitMap转换成base64码
     */
    public String bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);//参数100表示最高质量
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 上传图片
     */
    private void upLoadPic(final String bit) {
        UploadImageFactory mUploadImageFactory = new UploadImageFactory(new IHost() {
            @Override
            public void notifyMsg() {

            }

            @Override
            public void notifyMsg2() {

            }

            @Override
            public void notifyMsg3(BeanUploadImage mBeanUploadImage) {
            }

            @Override
            public void notifyMsg4(BeanUploadImage mBeanUploadImage) {
                // Matches the result to its document by comparing the captured string with each
                // stored Base64 field; every field equal to it takes the path.
                String relative_Path = mBeanUploadImage.getRelative_path();
                if (bit.equals(base64Front)) {
                    urlFront = relative_Path;
                }
                if (bit.equals(base64Back)) {
                    urlBack = relative_Path;
                }
                if (bit.equals(base64Attorney)) {
                    urlAttorney = relative_Path;
                    attorneyReady = true;//授权委托书接收到了
                }
                if (bit.equals(base64BusinessLicense)) {
                    urlBusinessLicense = relative_Path;
                    businessLicenseReady = true;//营业执照接收到了
                }
                if (bit.equals(base64ProductionLicense)) {
                    urlProductionLicense = relative_Path;
                    productionLicenseReady = true;//生产许可证接收到了
                }
                // Each callback re-checks the full condition, so whichever needed upload finishes
                // last sends the request. Example: front, back and attorney are started; back and
                // attorney arrive first, then front sets urlFront and this test passes.
                if ((urlFront != null && urlBack != null && productionLicenseReady && businessLicenseReady && attorneyReady)) {
                    upAuthentication();
                }
            }

            // An upload error leaves that flag false or its address null, so the application is
            // not submitted.
            @Override
            public void erro() {
                progressbar.setVisibility(View.GONE);
                tvNextstep.setEnabled(true);
                UtilsToast.showToast(ActivityAuthentication.this, "图片上传失败,请重试");
            }
        });
        mUploadImageFactory.BeanUploadImageRequestHttp(ActivityAuthentication.this,bit);
    }


}
