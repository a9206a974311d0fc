/*
 * One introduction page. It fills its titles, icon, colour, description and button from the
 * arguments Bundle and reports taps to an OnActionListener. A tap on the root sends 0, and the
 * button sends 1, except on the page whose text is "开始吧", where it instead sets a flag and starts
 * ActivityMain. showAnim fades in the first title, then the second, then the content block, one
 * second each. It runs when the greeting page's view is created, and again whenever pagerSelected
 * receives this page's own mPosition.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.BaseContentFragment;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.imp.OnPagerSelectedListener;

public class FragmentExplanationItem extends BaseContentFragment implements OnPagerSelectedListener {
    public interface OnActionListener {
        // 0：关闭，1：下一页
        void doAction(int action);
    }

    /**
     * Bundle keys shared with FragmentExplanation.createFragment, which writes them before this
     * page reads them.
     */
    public static final String ICON = "icon";
    public static final String TITLE_1 = "title1";
    public static final String TITLE_2 = "title2";
    public static final String TITLE_COLOR = "title_color";
    public static final String DESCRIPTION = "description";
    public static final String BUTTON_TEXT = "button";

    private OnActionListener actionListener;
    private TextView buttonTV;
    private TextView titleTV1, titleTV2;
    private TextView descriptionTV;
    private LinearLayout contentLayout;
    private int iconRes;
    private int titleColor;
    private String title1, title2, description, button;
    /**
     * Set by FragmentExplanation after creation. pagerSelected animates only when it is passed
     * this exact value.
     */
    public int mPosition;
    /**
     * Saved in onAttach to start ActivityMain from the button.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        closePromptPage();
        return inflater.inflate(R.layout.fragment_explanation_item, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap on the root does nothing.
                if (null != actionListener)
                    actionListener.doAction(0);
            }
        });
        // Setting a click listener, even a null one, makes this layout clickable, so taps inside
        // it are consumed and do not reach the root's close handler.
        view.findViewById(R.id.layout_l_explanation).setOnClickListener(null);

        contentLayout = (LinearLayout) view.findViewById(R.id.layout_l_content);
        titleTV1 = (TextView) view.findViewById(R.id.tv_title1);
        titleTV2 = (TextView) view.findViewById(R.id.tv_title2);
        descriptionTV = (TextView) view.findViewById(R.id.tv_description1);
        buttonTV = (TextView) view.findViewById(R.id.tv_i_know);
        buttonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != actionListener) {
                    // The text checked is the button text FragmentExplanation gives the last page,
                    // so that page's button leaves the intro instead of paging forward.
                    if(buttonTV.getText().equals("开始吧")){
                        /**
                         * 跳转到首页首次加载FragmentMain界面
                         */
                       
                        Judge.jumpToMainHome =true;
                        Intent intent =new Intent(activity,ActivityMain.class);
                        activity.startActivity(intent);
                    }else
                        actionListener.doAction(1);
                }
            }
        });

        // A page built without arguments skips this block and keeps its layout's texts and icon.
        Bundle arguments = getArguments();
        if (null != arguments) {
            iconRes = arguments.getInt(ICON, 0);
            // A colour of 0 is treated as "keep the layout colour", so a fully transparent colour
            // cannot be requested.
            titleColor = arguments.getInt(TITLE_COLOR, 0);
            title1 = arguments.getString(TITLE_1);
            title2 = arguments.getString(TITLE_2);
            description = arguments.getString(DESCRIPTION);
            button = arguments.getString(BUTTON_TEXT);

            titleTV1.setText(title1);
            // An iconRes of 0 means no left drawable.
            titleTV1.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
            if (0 != titleColor)
                titleTV1.setTextColor(titleColor);
            titleTV2.setText(title2);
            descriptionTV.setText(description);
            buttonTV.setText(button);
        }
        closePromptPage();
        // Only the greeting page's button text triggers the animation when the view is created.
        // The other pages animate through pagerSelected when doAction moves to them.
        if(buttonTV.getText().equals("好的")){
            showAnim();
        }

    }


    /**
     * Three fades chained through their end listeners and started by showAnim.
     */
    Animation alphaAnimation1,alphaAnimation2,alphaAnimation3;

    /**
     * Rebuilds all three animations on each call. The first title fades in, its end reveals the
     * second title, and that end reveals the content block, so the whole sequence takes about 3000
     * ms.
     */
    private void showAnim() {
        alphaAnimation1 = new AlphaAnimation(0, 1);
        alphaAnimation1.setDuration(1000);
        alphaAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                titleTV2.setVisibility(View.VISIBLE);
                titleTV2.startAnimation(alphaAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        alphaAnimation2 = new AlphaAnimation(0, 1);
        alphaAnimation2.setDuration(1000);
        alphaAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
               contentLayout.setVisibility(View.VISIBLE);
                contentLayout.startAnimation(alphaAnimation3);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaAnimation3 = new AlphaAnimation(0, 1);
        alphaAnimation3.setDuration(1000);
        // Hidden first so each block appears only when its own fade begins.
        titleTV2.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        titleTV1.startAnimation(alphaAnimation1);


    }

    /**
     * Without a listener, neither the root tap nor the button does anything.
     */
    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void pagerSelected(int position) {
        // Calls for any other page's position are ignored.
        if (position == mPosition) {
            showAnim();

        }
    }
}
