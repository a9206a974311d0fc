/*
 * Offers three ways to post (图文 text-and-image, 晒图 pictures, 好评 review) and sends the user to the
 * screen for the chosen one, then closes itself. onCreate reads typeOne, encirleId and avatar from
 * the launching Intent. The shared click listener uses typeOne to choose between posting straight
 * into the circle named by encirleId and going through ActivityMyCircle with a fromWhich tag. The
 * picture option depends on the user's auth_pin_business flag. When that flag is "0",
 * getUserAuthentionData asks the server for the verification status and showpopu shows it in a
 * popup over a dimmed window, and backgroundAlpha restores full opacity when the popup closes.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityMyCircle;
import com.garmeza.app.circle.Bean.BeanAuthenticationStatus;
import com.garmeza.app.registe.ActivityPraise;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.shoppingcart.chenjinshi.StatusBarCompat;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class ActivityShareMyLove extends BaseActivity {
    private LinearLayout tv_tu_wen;
    private LinearLayout mPicture;
    private LinearLayout tv_praise;
    LayoutInflater mLayoutInflater = null;
    private FrameLayout fraglayout_share_love;
    /**
     * A value of 1 sends text and review posts straight to their editors with encirleId and
     * avatar. Any other value, including 0 when the extra is absent, routes through
     * ActivityMyCircle instead.
     */
    private int typeOne;
    private String encirleId;
    private String avatar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_my_love);
        StatusBarCompat.compat(this, getResources().getColor(R.color.status_bar_color));
        tv_tu_wen = (LinearLayout) findViewById(R.id.tv_tu_wen);
        mPicture = (LinearLayout) findViewById(R.id.tv_pic);
        tv_praise = (LinearLayout) findViewById(R.id.tv_praise);
        fraglayout_share_love = (FrameLayout) findViewById(R.id.fraglayout_share_love);
        // Listeners are attached before the extras are read. This works because the handler reads
        // typeOne, encirleId and avatar only when a click happens, after onCreate has returned.
        initClick();

        Intent intent = getIntent();
        // The default is the field's own value, which is still 0 at this point, so a missing extra
        // leaves typeOne at 0.
        typeOne = intent.getIntExtra("typeOne", typeOne);
        encirleId = intent.getStringExtra("encirleId");
        avatar = intent.getStringExtra("avatar");
        findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initClick() {
        tv_tu_wen.setOnClickListener(onClickListener);
        mPicture.setOnClickListener(onClickListener);
        tv_praise.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves all three options and dispatches on the view id. Every branch that
     * starts another screen also calls finish, so this chooser does not stay behind it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_tu_wen:
                    //图文
                    if (typeOne == 1) {
                        Intent intent = new Intent(ActivityShareMyLove.this, ActivityTuWen.class);
                        intent.putExtra("id", encirleId);
                        intent.putExtra("avatar", avatar);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ActivityShareMyLove.this, ActivityMyCircle.class);
                        intent.putExtra("fromWhich", "tuwen");
                        startActivity(intent);
                        finish();
                    }

                    break;
                case R.id.tv_pic:
                    //晒图
                    String auth_pin_business = Constant.mUserData.auth_pin_business;
                    if (auth_pin_business.equals("0")) {
                        getUserAuthentionData();
                    } else if (auth_pin_business.equals("1")) {
                        Intent intent2 = new Intent(ActivityShareMyLove.this, ActivityMyCircle.class);
                        intent2.putExtra("fromWhich", "pic");
                        startActivity(intent2);
                        finish();
                    }


                    break;
                case R.id.tv_praise:
                    //好评
                    if (typeOne == 1) {
                        Intent intent = new Intent(ActivityShareMyLove.this, ActivityPraise.class);
                        intent.putExtra("id", encirleId);
                        intent.putExtra("avatar", avatar);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(ActivityShareMyLove.this, ActivityMyCircle.class);
                        intent.putExtra("fromWhich", "praise");
                        startActivity(intent);
                        finish();
                    }

                    break;
            }
        }
    };

    //查询品商认证状态
    public void getUserAuthentionData() {
        // The status query goes through the Volley wrapper. configParams adds login_user_id only
        // when a user is loaded, so with no user the request is sent without that parameter.
        VolleyRequestManager.add(this, BeanAuthenticationStatus.class, new VolleyResponseListener<BeanAuthenticationStatus>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanAuthenticationStatus response) {
                if (response != null) {
                    // Expects getData() to be present on any non-null response. The status string
                    // decides which buttons the popup offers.
                    String status = response.getData().getStatus();
                    showpopu(context, response, status);
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Only this exact server message leads to the verification form. Any other failure
                // message is ignored and the chooser stays open.
                if (failMsg.equals("用户未认证品商")) {
                    Intent intent = new Intent(ActivityShareMyLove.this, ActivityAuthentication.class);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                // Network errors are only logged, and nothing is shown to the user.
                Log.e("TAG", "erot==" + error);
            }
        });
    }

    //弹出认证状态窗口
    private void showpopu(Context context, BeanAuthenticationStatus response, String status) {
        // Dims this window to 0.3 alpha, shows the popup anchored to the picture option, fills it
        // with the message lines and sets up its buttons according to status. The dismiss listener
        // set at the end restores full opacity however the popup closes.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        View inflate = LayoutInflater.from(this).inflate(R.layout.authentication_popu, null);
        TextView after = (TextView) inflate.findViewById(R.id.after);
        TextView another = (TextView) inflate.findViewById(R.id.another);
        TextView name = (TextView) inflate.findViewById(R.id.name_authentication_popu);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.authentication_sometext);
        ImageView view = (ImageView) inflate.findViewById(R.id.imageView);

        UtilsShowWindow.showNoticePop(ActivityShareMyLove.this, inflate, mPicture, "#00000000", -1, false);

        // message must hold at least one entry. Index 0 is the title shown in the name view, and
        // each later entry becomes its own centred white line added below it.
        List<String> message = response.getData().getMessage();
        String mName = message.get(0);
        name.setText(mName);
        for (int i = 1; i < message.size(); i++) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#ffffff"));
            // Each extra line is 80% of the screen width. For example, a 1080 px wide screen gives
            // (int)(1080 * 0.8) = 864 px. There is a 30 px top margin between lines.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 30, 0, 0);
            textView.setLayoutParams(layoutParams);
            textView.setLineSpacing(0, (float) 1.2);
            textView.setTextScaleX((float) 1.2);
            textView.setText(message.get(i));
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.addView(textView);
        }


        // "0" shows a single "知道了" button that only closes the popup. "2" shows both buttons:
        // "after" closes the popup and "another" opens the verification form. Any other status
        // sets no click handlers here.
        if (status.equals("0")) {
            after.setVisibility(View.GONE);
            another.setText("知道了");
            another.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsShowWindow.dismissPop();
                }
            });
        } else if (status.equals("2")) {
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Sets a 30 dp gap before the resubmit button; dip2px converts that to pixels for the
            // current screen density.
            layoutParams.setMargins(UtilGroupChat.DensityUtil. dip2px(context, 30), 0, 0, 0);


            after.setVisibility(View.VISIBLE);
            another.setText("重新填写");
            another.setLayoutParams(layoutParams);
            after.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UtilsShowWindow.dismissPop();
                    backgroundAlpha(1f);
                }
            });
            another.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityShareMyLove.this, ActivityAuthentication.class);
                    startActivity(intent);
                    UtilsShowWindow.dismissPop();
                    finish();
                }
            });
        }

        // mPopupWindow is read only after showNoticePop has run above, so this listener belongs to
        // the popup just shown. It undoes the 0.3 dimming applied at the top of this method.
        UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
    //设置窗口透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window. 1f is fully opaque, while the 0.3f used by
        // showpopu leaves the screen behind the popup dimmed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
