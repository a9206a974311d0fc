/*
 * Shows a dialog-style activity with a title, top and bottom content text, and three menu text
 * views separated by divider lines. onCreate turns off the title bar, sets the dialog layout and
 * looks up each view into its field. The text, color and listener fields hold what each slot
 * displays and how it responds.
 */
package com.base.window;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.base.R;
import com.base.app.BaseContentActivity;

public class MyDialogActicity extends BaseContentActivity {
    //全部显示内容
    private String mTitleContent,mTopContent,mBottomContent;
    private String mLeftMenuInfo,mCenterMenuInfo,mRightMenuInfo;
    private TextView mTitle,mContentTop,mContentBottom,mLeftMenu,mCenterMenu,mRightMenu;
    private View mLeftCenterLine;

    /**
     * Holds the text colors for the title, the content and each of the three menu items.
     */
    private int mTitleTextColor,mContentTextColor,mLeftMenuTextColor,mCenterMenuTextColor,mRightMenuTextColor;

    /**
     * Holds one click callback per menu slot. Each callback receives this activity and the
     * TextView that was clicked.
     */
    private OnClickListener mLeftListener,mCenterListener,mRightListener;

    private View mCenterRightLine;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my);

        mTitle = (TextView) findViewById(R.id.tv_title);
        mContentTop = (TextView) findViewById(R.id.tv_content_top);
        mContentBottom = (TextView) findViewById(R.id.tv_content_bottom);
        mLeftMenu = (TextView) findViewById(R.id.tv_left);
        mCenterMenu = (TextView) findViewById(R.id.tv_center);
        mRightMenu = (TextView) findViewById(R.id.tv_right);

        mLeftCenterLine = findViewById(R.id.line_left_center);
        mCenterRightLine = findViewById(R.id.line_center_right);
    }





    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * 按钮
     * */
    public interface OnClickListener{
        /**
         * 点击事件
         * @param activity
         * @param textView 被点击的textView
         * */
        void onClick(Activity activity, TextView textView);

    }

}
