/*
 * Collects the second step of a shop authentication form: text fields, a goods category picked
 * from a popup list, three license photos and an agreement checkbox. Every text edit, checkbox
 * toggle or returned photo re-runs submit, which copies the form into the BeanAuthentication
 * passed in through the fragment arguments and reports through NextStepListener whether the step
 * may proceed. The category popup loads its items with a Volley request through
 * VolleyRequestManager. A second popup shows the rules, and both popups dim the host activity's
 * window until they are dismissed.
 */
package com.garmeza.app.fagment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.adapter.AdapterUserInterstSelect;
import com.garmeza.bean.http.UserInterstSelect;
import com.garmeza.bean.http.shoppingbean.BeanAuthentication;
import com.garmeza.imp.NextStepListener;
import com.garmeza.util.BitmapUtils;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FragmentSecondAuthentication extends Fragment {



    /**
     * Last state reported by the agreement checkbox; submit passes it to the listener only when
     * the required fields are filled.
     */
    private boolean checked;
    private TextView rules;
    private ImageView im_second_three;
    private ImageView im_second_first;
    private ImageView im_second_second;
    private EditText authenticationCompany;
    private TextView goodsClassification;
    private EditText authenticationShop;
    private EditText managetYear;
    private EditText brandName;
    private EditText webstite;
    private EditText describeAuthentication;
    private ImageView ivBusinesslicense;
    private ImageView ivAuthorizationdelegation;
    private ImageView ivProductionlicense;
    private CheckBox checkboxAuthentication;
    private Drawable drawableBusinessLicense;
    private Drawable drawableAuthorization;
    private Drawable drawableProduction;
    /**
     * Handed to every image selector as its origin list; nothing in this class adds to it.
     */
    private ArrayList<String> path = new ArrayList<>();
    private Context context;
    private ListView lsvMore;
    private AdapterUserInterstSelect madapter;
    private PopupWindow window;
    private List<UserInterstSelect.UserInterstSelectItem> mList;
    /**
     * These string fields are snapshots taken by getEditTextData, so submit sees only what was
     * read at the last text change or category pick.
     */
    private String company;//公司
    private String cationShop;//店铺
    private String year;
    private String bdname;
    private String web;
    private String describe;
    private String goodsClass;
    /**
     * Receives the result of every submit call, so it must be set through setNextStepListener
     * before the user can touch any field.
     */
    private NextStepListener listener;
    private PopupWindow windowOne;
    /**
     * Shared target that submit fills in; it comes from the "beanAuthentication" argument, which
     * must be present or onCreateView fails.
     */
    private BeanAuthentication beanAuthentication;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with the context saved in onAttach and with no parent.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_second_authentication, null);
        // Views must be looked up before setLinstener, which attaches listeners to these same
        // references.
        findViews(view);
        beanAuthentication = (BeanAuthentication) getArguments().getSerializable("beanAuthentication");
        setLinstener();
        return view;
    }

    private void setLinstener() {
        checkboxAuthentication.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
                // Toggling re-runs validation without re-reading the text fields, so it uses the
                // values from the last getEditTextData call.
                submit();
            }
        });
        // One shared listener serves all three photo views and tells them apart by view id.
        ivBusinesslicense.setOnClickListener(MyOnClicklistener);
        ivAuthorizationdelegation.setOnClickListener(MyOnClicklistener);
        ivProductionlicense.setOnClickListener(MyOnClicklistener);

        // Each EditText gets its own watcher, and every keystroke in any of them triggers a full
        // re-read and submit.
        authenticationCompany.addTextChangedListener(new TextChange());
        authenticationShop.addTextChangedListener(new TextChange());
        managetYear.addTextChangedListener(new TextChange());
        brandName.addTextChangedListener(new TextChange());
        webstite.addTextChangedListener(new TextChange());
        describeAuthentication.addTextChangedListener(new TextChange());
        goodsClassification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopup();
            }
        });
        rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRule();
            }
        });

    }


    //状态发生改变时更改bean中的数据
    public void submit() {
        // Fresh drawables are read first so photos picked since the last call are included.
        getDrawable();
        if (!TextUtils.isEmpty(company)&&!goodsClass.equals("商品品类")) {
            if (drawableBusinessLicense!=null) {
                // The cast assumes the image view holds a BitmapDrawable, which is what
                // setImageBitmap in onActivityResult installs.
                BitmapDrawable bd = (BitmapDrawable) drawableBusinessLicense;
                Bitmap bitmap = bd.getBitmap();
                beanAuthentication.setIvBusinesslicense(bitmap);
            }
            if (drawableAuthorization!=null) {
                BitmapDrawable bdAuthorization = (BitmapDrawable) drawableAuthorization;
                Bitmap bitmapAuthorization = bdAuthorization.getBitmap();
                beanAuthentication.setIvAuthorizationdelegation(bitmapAuthorization);
            }
            if (drawableProduction!=null) {
                BitmapDrawable bdAuthorization = (BitmapDrawable) drawableAuthorization;
                Bitmap bitmapAuthorization = bdAuthorization.getBitmap();
                beanAuthentication.setIvAuthorizationdelegation(bitmapAuthorization);
            }

            beanAuthentication.setCompany(company);
            beanAuthentication.setGoodsClass(goodsClass);
            beanAuthentication.setCationShop(cationShop);
            beanAuthentication.setYear(year);
            beanAuthentication.setBdname(bdname);
            beanAuthentication.setWeb(web);
            beanAuthentication.setDescribe(describe);
            // Forwards the checkbox state, so a filled form with the box unchecked still reports
            // false.
            listener.submitApply(checked);

        } else {
            listener.submitApply(false);
        }


    }

    public void setNextStepListener(NextStepListener nextStepListener) {
        this.listener = nextStepListener;
    }


    /**
     * ImageView.getDrawable returns null when no image is set, which the null checks in submit
     * rely on.
     */
    public void getDrawable() {
        drawableBusinessLicense = ivBusinesslicense.getDrawable();
        drawableAuthorization = ivAuthorizationdelegation.getDrawable();
        drawableProduction = ivProductionlicense.getDrawable();
    }


    /**
     * Refreshes every snapshot field from the views; callers run it before submit so validation
     * sees current text.
     */
    public void getEditTextData() {
        company = authenticationCompany.getText().toString();
        // The category comes from the TextView, which changes only when an item is picked in the
        // popup.
        goodsClass = goodsClassification.getText().toString();
        cationShop = authenticationShop.getText().toString();
        year = managetYear.getText().toString();
        bdname = brandName.getText().toString();
        web = webstite.getText().toString();
        describe = describeAuthentication.getText().toString();
    }


    private void findViews(View view) {
        rules = (TextView) view.findViewById(R.id.rules);
        im_second_three = (ImageView) view.findViewById(R.id.im_second_three);
        im_second_first = (ImageView) view.findViewById(R.id.im_second_first);
        im_second_second = (ImageView) view.findViewById(R.id.im_second_second);
        authenticationCompany = (EditText) view.findViewById(R.id.authentication_company);
        goodsClassification = (TextView) view.findViewById(R.id.goods_classification);
        authenticationShop = (EditText) view.findViewById(R.id.authentication_shop);
        managetYear = (EditText) view.findViewById(R.id.managet_year);
        brandName = (EditText) view.findViewById(R.id.brand_name);
        webstite = (EditText) view.findViewById(R.id.webstite);
        describeAuthentication = (EditText) view.findViewById(R.id.describe_authentication);

        ivBusinesslicense = (ImageView) view.findViewById(R.id.iv__businesslicense);
        ivAuthorizationdelegation = (ImageView) view.findViewById(R.id.iv_authorizationdelegation);
        ivProductionlicense = (ImageView) view.findViewById(R.id.iv_productionlicense);
        checkboxAuthentication = (CheckBox) view.findViewById(R.id.checkbox_authentication);

    }

    /**
     * Text watcher that re-reads all fields and re-validates on each change, whichever field
     * changed.
     */
    class TextChange implements TextWatcher {
        private EditText editText;

        public TextChange() {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The read must come before submit, because submit works only from the snapshot
            // fields.
            getEditTextData();
            submit();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Handles results for request codes 3, 4 and 5, the codes the click listener gives the
     * selector for business license, authorization and production license. Each case takes the
     * first path from "select_result", loads a bitmap from it with BitmapUtils.getSmallBitmap,
     * shows it, hides the matching overlay image and re-runs submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the image view and the bean keep their
        // previous state.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    String s1 = mSelectPath.get(0);

                    Bitmap smallBitmap = BitmapUtils.getSmallBitmap(s1);
                    ivBusinesslicense.setImageBitmap(smallBitmap);
                    // im_second_first covers the business license slot; im_second_second and
                    // im_second_three cover the other two slots in the same way.
                    im_second_first.setVisibility(View.GONE);
                    submit();//通知父控件更新bean
                    break;
                case 4:
                    List<String> mSelectPath1 = data.getStringArrayListExtra("select_result");
                    String s = mSelectPath1.get(0);
                    Bitmap smallBitmap1 = BitmapUtils.getSmallBitmap(s);
                    ivAuthorizationdelegation.setImageBitmap(smallBitmap1);
                    im_second_second.setVisibility(View.GONE);
                    submit();//通知父控件更新bean
                    break;
                case 5:
                    List<String> mSelectPath2 = data.getStringArrayListExtra("select_result");
                    String s2 = mSelectPath2.get(0);
                    Bitmap smallBitmap2 = BitmapUtils.getSmallBitmap(s2);
                    ivProductionlicense.setImageBitmap(smallBitmap2);
                    im_second_three.setVisibility(View.GONE);
                    submit();//通知父控件更新bean
                    break;

            }
        }
    }

    /**
     * Opens the image selector for the tapped photo slot, with the camera offered and selection
     * limited to one image; the request code passed to start tells onActivityResult which slot to
     * fill.
     */
    View.OnClickListener MyOnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv__businesslicense:
                    MultiImageSelector selector = MultiImageSelector.create();
                    selector.count(1);
                    selector.multi();
                    selector.showCamera(true);
                    selector.origin(path);
                    // The context is cast to Activity, so this fragment must be attached to an
                    // Activity, and the selector is started from that activity rather than from
                    // the fragment.
                    selector.start((Activity) context, 3);
                    break;
                case R.id.iv_authorizationdelegation:
                    MultiImageSelector selector1 = MultiImageSelector.create();
                    selector1.count(1);
                    selector1.multi();
                    selector1.showCamera(true);
                    selector1.origin(path);
                    selector1.start((Activity) context, 4);
                    break;
                case R.id.iv_productionlicense:
                    MultiImageSelector selector2 = MultiImageSelector.create();
                    selector2.count(1);
                    selector2.multi();
                    selector2.showCamera(true);
                    selector2.origin(path);
                    selector2.start((Activity) context, 5);
                    break;
            }

        }
    };

    /**
     * Starts the category request, then builds and shows a popup list of categories centred on the
     * screen. Picking an item writes its title into the category TextView, refreshes the snapshot
     * fields and closes the popup; it does not call submit, so the new category is reported at the
     * next edit, toggle or photo pick.
     */
    public void initPopup() {
        // The request is asynchronous; its success callback swaps the list inside madapter, which
        // is created later in this method, and refreshes it.
        getIntestData();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int mwidth = wm.getDefaultDisplay().getWidth();
        int mheight = wm.getDefaultDisplay().getHeight();
        View popupView = LayoutInflater.from(context).inflate(R.layout.userinterst_popup, null);
        lsvMore = (ListView) popupView.findViewById(R.id.lsvMore);
        // The popup is 100 px narrower and 300 px shorter than the display, so a 1080x1920 screen
        // gives a 980x1620 popup.
        window = new PopupWindow(popupView, mwidth - 100, mheight - 300);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        // Shown centred, shifted 40 px down; goodsClassification only supplies the window token.
        window.showAtLocation(goodsClassification, Gravity.CENTER, 0, 40);
        if (window.isShowing()) {
            // Dims the whole activity window while the popup is visible; the dismiss listener
            // restores full opacity.
            backgroundAlpha(0.25f);
        }
        // A new adapter is built on each opening, so madapter always refers to the list in the
        // popup that was opened last.
        madapter = new AdapterUserInterstSelect(context, mList);
        lsvMore.setAdapter(madapter);

        //PopupWindow消失监听方法
        window.setOnDismissListener(new poponDismissListener());
        lsvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInterstSelect.UserInterstSelectItem mBean = (UserInterstSelect.UserInterstSelectItem) parent.getItemAtPosition(position);
                goodsClassification.setText(mBean.title);
                getEditTextData();
                window.dismiss();
            }
        });
    }

    /**
     * Shows the rules layout in a popup with the same size, position and dimming as the category
     * popup, with no list and no request.
     */
    public void initRule() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int mwidth = wm.getDefaultDisplay().getWidth();
        int mheight = wm.getDefaultDisplay().getHeight();
        View popupView = LayoutInflater.from(context).inflate(R.layout.rules, null);
        windowOne = new PopupWindow(popupView, mwidth - 100, mheight - 300);
        windowOne.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        windowOne.setFocusable(true);
        windowOne.setOutsideTouchable(true);
        windowOne.update();
        windowOne.showAtLocation(rules, Gravity.CENTER, 0, 40);
        if (windowOne.isShowing()) {
            backgroundAlpha(0.25f);
        }

        //PopupWindow消失监听方法
        windowOne.setOnDismissListener(new poponDismissListener());
    }


    /**
     * Restores the activity window to full opacity when either popup closes, undoing the 0.25
     * dimming.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Alpha runs from 0 (transparent) to 1 (opaque) and applies to the whole activity window, so a
     * detached fragment, where getActivity returns null, cannot call it.
     */
    public void backgroundAlpha(float bgAlpha) {
        FragmentActivity activity = getActivity();
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Fetches the category list; only success is handled, and failures and errors leave the popup
     * with whatever list it had.
     */
    public void getIntestData() {
        VolleyResponseListener<UserInterstSelect> mResponseListener = new VolleyResponseListener<UserInterstSelect>() {

            @Override
            public void onSuccessResponse(Context mContext, UserInterstSelect response) {
                // The response list replaces both the fragment's copy and the adapter's, and
                // notifyDataSetChanged redraws the popup list.
                mList = response.mList;
                madapter.list = mList;
                madapter.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context mContext, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context mContext, VolleyError error) {
            }

            @Override
            public void configParams(Map<String, String> params) {

            }
        };

        // VolleyRequestManager picks the request for the response class; no parameters are added,
        // since configParams is empty.
        VolleyRequestManager.add(context, UserInterstSelect.class, mResponseListener);
    }
}
