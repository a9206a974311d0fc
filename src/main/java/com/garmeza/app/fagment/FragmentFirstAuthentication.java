/*
 * Collects a name, email, education, job, country and city plus two picked images, and writes them
 * into a BeanAuthentication received through the fragment arguments. Text watchers copy every
 * field into cached strings on each edit, and tapping either image view opens a one-image picker
 * whose result, decoded by BitmapUtils.getSmallBitmap, replaces that view's image and hides the
 * matching iconfont view. The host calls nextStepListener to validate the cached values and both
 * images; on success it fills the bean and returns true.
 */
package com.garmeza.app.fagment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanAuthentication;
import com.garmeza.util.BitmapUtils;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsToast;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FragmentFirstAuthentication extends Fragment {

    private Context mContext;

    @Bind(R.id.authentication_ed_name)
    EditText authenticationEdName;                        //名称
    @Bind(R.id.authentication_ed_Education)
    EditText authenticationEdEducation;                   //学历
    @Bind(R.id.authentication_ed_jop)
    EditText authenticationEdJop;                         //职位
    @Bind(R.id.authentication_ed_country)
    EditText authenticationEdCountry;                     //国家
    @Bind(R.id.authentication_ed_city)
    EditText authenticationEdCity;                        //城市

    @Bind(R.id.authentication_ed_email)
    EditText authenticationEdEmail;

    @Bind(R.id.authentication_iconfontpositive)
    ImageView authenticationIconfontpositive;

    @Bind(R.id.authentication_iconfontback)
    ImageView authenticationIconfontback;

    private ImageView iv__business_license, iv_authorization_delegation;
    private String name;
    private String edmail;
    private Drawable drawable;
    private Drawable drawableBack;
    private String city;
    private String contry;
    private String jop;
    private String education;
    private String idCard;

    private BeanAuthentication beanAuthentication;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the context to be an Activity, otherwise a ClassCastException is
        // thrown here.
        UtilsPhoneAuthority.isGrantExternalRW((Activity) context);

        //获取寄送的数据
        Bundle mBundle = getArguments();
        // Arguments must hold a serializable under the key beanAuthentication; if no arguments
        // were set, getArguments returns null and this line throws.
        beanAuthentication = (BeanAuthentication) mBundle.getSerializable("beanAuthentication");
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_first_authentication, null);

        iv__business_license = (ImageView) view.findViewById(R.id.iv__business_license);
        iv_authorization_delegation = (ImageView) view.findViewById(R.id.iv_authorization_delegation);
        ButterKnife.bind(this, view);
        // Must follow ButterKnife.bind, since the watchers are attached to the bound EditText
        // fields.
        setListener();
        return view;
    }

    private void setListener() {
        iv__business_license.setOnClickListener(MyOnClickListener);
        iv_authorization_delegation.setOnClickListener(MyOnClickListener);

        // Each watcher refreshes all six strings, not only its own field, so one edit anywhere
        // keeps every cached value current.
        authenticationEdName.addTextChangedListener(new TextChange(authenticationEdName));
        authenticationEdEmail.addTextChangedListener(new TextChange(authenticationEdEmail));
        authenticationEdCity.addTextChangedListener(new TextChange(authenticationEdCity));
        authenticationEdEducation.addTextChangedListener(new TextChange(authenticationEdEducation));
        authenticationEdJop.addTextChangedListener(new TextChange(authenticationEdJop));
        authenticationEdCountry.addTextChangedListener(new TextChange(authenticationEdCountry));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 下一步
     */
    public boolean nextStepListener() {
        // Returns true only after validation passes and the bean is filled; otherwise a toast
        // explains why and false is returned.
        boolean flog = false;
        // Drawables are read at click time, so an image chosen in onActivityResult counts even
        // without a later text change.
        getDrawable();
        // Education, job, country and city are optional; name is non-empty only after
        // getEditTextData has run, so those four are non-null strings by the time they reach the
        // bean.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(edmail) || drawable == null || drawableBack == null) {
            UtilsToast.showToast(mContext, "\"*\"项是必填项");
        } else {
            String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            if (!edmail.matches(regex) && edmail.length() > 0) {
                UtilsToast.showToast(mContext, "输入的邮箱不合法,请重新输入");
            } else {
                //正面
                BitmapDrawable bd = (BitmapDrawable) drawable;
                // The cast holds when the image came from setImageBitmap, which stores a
                // BitmapDrawable.
                Bitmap bitmap = bd.getBitmap();
                beanAuthentication.setAuthentication_iconfontpositive(bitmap);

                //反面
                BitmapDrawable bdBack = (BitmapDrawable) drawableBack;
                Bitmap bitmapBack = bdBack.getBitmap();
                beanAuthentication.setAuthentication_iconfontback(bitmapBack);

                beanAuthentication.setName(name);
                beanAuthentication.setEdmail(edmail);
                beanAuthentication.setCity(city);
                beanAuthentication.setContry(contry);
                beanAuthentication.setJop(jop);
                beanAuthentication.setEducation(education);

                flog = true;
            }
        }
        return flog;
    }


    class TextChange implements TextWatcher {
        private EditText editText;

        public TextChange(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Re-reads all six fields whichever EditText fired, so the cached strings mirror the
            // screen after each keystroke.
            getEditTextData();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Passed to both pickers as the initial selection and never added to, so both start with
     * nothing preselected; the local path in onActivityResult is a different variable.
     */
    private ArrayList<String> path = new ArrayList<>();

    View.OnClickListener MyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Request code 1 ties the result to iv__business_license and 2 to
                // iv_authorization_delegation; onActivityResult switches on the same numbers.
                case R.id.iv__business_license:
                    MultiImageSelector selector = MultiImageSelector.create(mContext);
                    selector.count(1);
                    selector.multi();
                    selector.showCamera(true);
                    selector.origin(path);
                    // Started from the host activity, so the result reaches this fragment's
                    // onActivityResult only if that activity passes it on.
                    selector.start((Activity) mContext, 1);
                    break;
                case R.id.iv_authorization_delegation:
                    MultiImageSelector selector2 = MultiImageSelector.create(mContext);
                    selector2.count(1);
                    selector2.multi();
                    selector2.showCamera(true);
                    selector2.origin(path);
                    selector2.start((Activity) mContext, 2);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Overwrites all six cached strings with the current EditText contents; a field the user has
     * cleared becomes an empty string, not null.
     */
    public void getEditTextData() {
        name = authenticationEdName.getText().toString();
        edmail = authenticationEdEmail.getText().toString();
        city = authenticationEdCity.getText().toString();
        contry = authenticationEdCountry.getText().toString();
        jop = authenticationEdJop.getText().toString();
        education = authenticationEdEducation.getText().toString();
    }

    public void getDrawable() {
        drawable = iv__business_license.getDrawable();
        drawableBack = iv_authorization_delegation.getDrawable();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the image view and its icon untouched.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1:
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                String path = result.get(0);
                // The scaled-down decode is what gets shown, and that displayed bitmap is what
                // nextStepListener later stores in the bean.
                Bitmap smallBitmap = BitmapUtils.getSmallBitmap(path);
                iv__business_license.setImageBitmap(smallBitmap);
                authenticationIconfontpositive.setVisibility(View.GONE);
                break;
            case 2:
                ArrayList<String> resultBack = data.getStringArrayListExtra("select_result");
                String pathBack = resultBack.get(0);
                Bitmap smallBitmapBack = BitmapUtils.getSmallBitmap(pathBack);
                iv_authorization_delegation.setImageBitmap(smallBitmapBack);
                authenticationIconfontback.setVisibility(View.GONE);
                break;
        }
    }

}
