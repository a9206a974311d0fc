/*
 * Hosts a search screen with a query box above a radio group of tabs, each tab lazily showing its
 * own results fragment in one shared container. The launching intent's "from" extra chooses the
 * starting tab and may prefill the query; it must be present, since every path compares it with
 * equals. onCreate styles the status bar, drops restored fragments, then runs initIntent,
 * initSearch and initLisenter in that order. The tab listener and the text watcher share
 * mCurrentFragment and mIsFirstIn. A press outside the focused EditText hides the soft keyboard.
 */
package com.garmeza.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.fragment.FragmentSearchArticle;
import com.garmeza.fragment.FragmentSearchCircle;
import com.garmeza.fragment.FragmentSearchGoods;
import com.garmeza.fragment.FragmentSearchUser;
import com.garmeza.fragment.FragmentSearchVideo;
import com.garmeza.util.MVPConfig;
import com.garmeza.util.StatusBarUtil;

public class ActivitySearch extends BaseActivity{
    @Bind(R.id.search_image)
    ImageView searchImage;
    @Bind(R.id.input_search)
    EditText inputSearch;
    @Bind(R.id.search_delete)
    ImageView searchDelete;
    @Bind(R.id.search_cancle)
    TextView searchCancle;
    @Bind(R.id.rd_article)
    RadioButton rdArticle;
    @Bind(R.id.rd_circle)
    RadioButton rdCircle;
    @Bind(R.id.rd_goods)
    RadioButton rdGoods;
    @Bind(R.id.rd_user)
    RadioButton rdUser;
    @Bind(R.id.searchframe)
    FrameLayout searchframe;
    @Bind(R.id.search_rg)
    RadioGroup searchRg;
    private LinearLayout searchSoft;
    private View statusBarView;
    /**
     * Value of the "from" extra; it picks the first tab ("home", "user", "shop", "circle" or
     * "hot") and the tab that typing re-checks.
     */
    private String mFrom;
    private String mContent;
    /**
     * Latest text of the query box, updated after every edit.
     */
    private String mSearch;
    private String lable;
    private String userLable;
    private String userLableId;
    /**
     * Set to true by every tab change the group listener handles; while it is false, each text
     * change checks the tab implied by mFrom.
     */
    private boolean mIsFirstIn;
    private FragmentManager mManager;
    /**
     * The fragment currently shown in searchframe; it is hidden before the next tab's fragment is
     * shown.
     */
    private Fragment mCurrentFragment;
    /**
     * One fragment per tab, created on first selection and kept, so later switches only hide and
     * show it and its state survives.
     */
    private FragmentSearchArticle fragmentSearchArticle;
    private FragmentSearchGoods fragmentSearchGoods;
    private FragmentSearchCircle fragmentSearchCircle;
    private FragmentSearchUser fragmentSearchUser;
    private FragmentSearchVideo mFragmentSearchVideo;

    /**
     * Rebuilt on each tab change, because a committed transaction cannot be reused.
     */
    private FragmentTransaction mTransaction;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 设置状态栏是否是亮色模式
        if(isStatusBarLight()) {
            StatusBarUtil.setStatusBarLightMode(getWindow());
        }
        // 设置状态栏
        if(isStatusBar()) {
            initStatusBar();

            // initStatusBar runs again after every layout pass of the decor view, so the
            // background is reapplied and a status bar view not found yet is looked up again.
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    initStatusBar();
                }
            });
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_old);
        // setContentView must precede ButterKnife.bind, which needs the inflated views, and bind
        // must precede the init methods, which use the bound fields.
        ButterKnife.bind(this);
        // Fragments restored after recreation are dropped, since the tabs create their own again.
        FragmentManager restored = getSupportFragmentManager();
        Fragment old;
        // executePendingTransactions performs each removal at once; without it findFragmentById
        // would return the same fragment again and the loop would not end.
        while ((old = restored.findFragmentById(R.id.searchframe)) != null) {
            restored.beginTransaction().remove(old).commit();
            restored.executePendingTransactions();
        }
        // initIntent runs first because it sets mFrom, which initSearch's watcher and initLisenter
        // both read.
        initIntent();
        initSearch();
        initLisenter();
    }

    /**
     * For "hot" the query is filled and the circle fragment added directly, because neither the
     * text watcher nor the group listener exists yet; checking rdCircle here therefore reaches no
     * listener, and storing fragmentSearchCircle lets later circle selections reuse it.
     */
    private void initIntent() {
        Intent i = getIntent();
        mFrom = i.getStringExtra("from");
        lable = i.getStringExtra("lable");
        userLable = i.getStringExtra("userLable");
        userLableId = i.getStringExtra("userLableId");

        if(mFrom.equals("hot")){
            mContent=i.getStringExtra("content");
            inputSearch.setText(mContent);
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            fragmentSearchCircle = new FragmentSearchCircle();
            mCurrentFragment =fragmentSearchCircle;
            transaction.add(R.id.searchframe,fragmentSearchCircle);
            transaction.commit();
            rdCircle.setChecked(true);
        }

    }

    /**
     * Installs the tab listener first, then checks the starting tab for mFrom so that this
     * listener adds and shows its fragment.
     */
    private void initLisenter() {

        mManager = getSupportFragmentManager();

        searchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Hiding the old fragment and adding or showing the new one in a single
                // transaction makes the switch apply as one commit.
                mTransaction = mManager.beginTransaction();
                if(mCurrentFragment != null){
                    //获取上个fragment之前，先对它进行隐藏
                    mTransaction.hide(mCurrentFragment);
                }
                Log.e("tag","====check==========");
                // An id matching no case only hides the current fragment and leaves
                // mCurrentFragment pointing at it.
                switch (i) {
                    case R.id.rd_article:
                        if (fragmentSearchArticle == null) {
                            fragmentSearchArticle = new FragmentSearchArticle();
                            mTransaction.add(R.id.searchframe, fragmentSearchArticle);
                        }
                        mTransaction.show(fragmentSearchArticle);
                        mCurrentFragment = fragmentSearchArticle;
                        mIsFirstIn = true;
                        break ;
                    case R.id.rd_video:
                        if (mFragmentSearchVideo == null) {
                            mFragmentSearchVideo = new FragmentSearchVideo();
                            mTransaction.add(R.id.searchframe, mFragmentSearchVideo);
                        }
                        mTransaction.show(mFragmentSearchVideo);
                        mCurrentFragment = mFragmentSearchVideo;
                        mIsFirstIn = true;
                        break ;
                    case R.id.rd_goods:
                        if (fragmentSearchGoods == null) {
                            fragmentSearchGoods = new FragmentSearchGoods();
                            mTransaction.add(R.id.searchframe, fragmentSearchGoods);
                        }
                        mTransaction.show(fragmentSearchGoods);
                        mCurrentFragment = fragmentSearchGoods;
                        mIsFirstIn = true;
                        break ;
                    case R.id.rd_circle:
                        if (fragmentSearchCircle == null) {
                            fragmentSearchCircle = new FragmentSearchCircle();
                            mTransaction.add(R.id.searchframe, fragmentSearchCircle);
                        }
                        mTransaction.show(fragmentSearchCircle);
                        mCurrentFragment = fragmentSearchCircle;
                        mIsFirstIn = true;
                        break ;
                    case R.id.rd_user:
                        if (fragmentSearchUser == null) {
                            // The user tab is built with userLableId from the intent, read only
                            // when the fragment is first created.
                            fragmentSearchUser = FragmentSearchUser.newInstance(userLableId);
                            mTransaction.add(R.id.searchframe, fragmentSearchUser);
                        }
                        mTransaction.show(fragmentSearchUser);
                        mCurrentFragment = fragmentSearchUser;
                        mIsFirstIn = true;
                        break ;
                }
                mTransaction.commit();
            }
        });
        // The text is set after check, so the watcher already sees mIsFirstIn as true and does not
        // re-check the tab; setSelection with the length puts the cursor at the end, e.g. index 3
        // after "abc".
        if(mFrom.equals("home")){
            searchRg.check(R.id.rd_article);
            if(!TextUtils.isEmpty(lable)){
                inputSearch.setText(lable);
                inputSearch.setSelection(inputSearch.getText().toString().length());
            }
        }if(mFrom.equals("user")){
            searchRg.check(R.id.rd_user);
            if(!TextUtils.isEmpty(userLable)){
                inputSearch.setText(userLable);
                inputSearch.setSelection(inputSearch.getText().toString().length());
            }
        }
        if(mFrom.equals("shop")){
            searchRg.check(R.id.rd_goods);
        }
        if(mFrom.equals("circle")){
            searchRg.check(R.id.rd_circle);
        }
    }


    /**
     * Only afterTextChanged does work; the other two callbacks are empty.
     */
    private void initSearch() {
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearch = s.toString();
                // For "hot" the circle button is already checked, so setChecked fires no change,
                // mIsFirstIn stays false and this branch repeats on each edit without effect.
                if (!mIsFirstIn) {
                    if (mFrom.equals("home")) {
                        rdArticle.setChecked(true);

                    } else if (mFrom.equals("circle")) {
                        rdCircle.setChecked(true);
                    } else if (mFrom.equals("shop")) {
                        rdGoods.setChecked(true);
                    }else if (mFrom.equals("hot")) {
                        rdCircle.setChecked(true);
                    }else if (mFrom.equals("user")) {
                        rdUser.setChecked(true);
                    }
                }

                // INVISIBLE rather than GONE keeps the delete icon's space, so the box does not
                // shift: typing "a" shows the icon and clearing to "" hides it again.
                if (mSearch.length() != 0) {
                    searchDelete.setVisibility(View.VISIBLE);
                } else {
                    searchDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

    }



    /**
     * Reached through the binder's debounced listeners; clearing the text goes through
     * afterTextChanged, which hides the delete icon.
     */
    @OnClick({R.id.search_cancle, R.id.search_delete, R.id.search_soft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_cancle:
                finish();
                break;
            case R.id.search_delete:
                inputSearch.setText("");
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * Exposes the query box so other code can read or watch the current query.
     */
    public EditText getSearch(){
        return inputSearch;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only a press decides about the keyboard, and it does so before normal dispatch, so the
        // touched view still receives the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Touches no view consumed go to the activity's own onTouchEvent, as in the default
        // dispatch.
        return onTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the press lies outside its rectangle in
     * the window; a box at (40,100) sized 300 by 60 spans x 40..340 and y 100..160, so a press at
     * (200,130) keeps the keyboard and one at (200,300) hides it, and with strict bounds a press
     * exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the framework's status bar background view by resource name and caches it; while the
     * lookup yields null it is retried on each call, and in light mode the old drawable is cleared
     * before MVPConfig.statusDrawable is set.
     */
    private void initStatusBar(){
        if(statusBarView == null) {
            int resourceId = getResources().getIdentifier("statusBarBackground", "id", "android");
            statusBarView = getWindow().findViewById(resourceId);
        }
        if (statusBarView != null) {
            if(isStatusBarLight()) {
                statusBarView.setBackgroundDrawable(null);
            }
            statusBarView.setBackgroundResource(MVPConfig.statusDrawable);
        }
    }

    /**
     * Subclasses can override this and isStatusBarLight to change the status bar handling done in
     * onCreate.
     */
    protected boolean isStatusBar() {
        return MVPConfig.isStatusBar();
    }

    // 状态栏是否是亮色的
    protected boolean isStatusBarLight(){
        return MVPConfig.isStatusBarLight;
    }


}
