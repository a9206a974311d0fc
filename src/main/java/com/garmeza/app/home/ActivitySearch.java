/*
 * Runs a search screen with a text field and a radio group that switches between four result
 * fragments hosted in one frame. onCreate binds the views, clears any fragment already in the
 * frame, then installs the text watcher and the tab listener. Each fragment is created and added
 * the first time its button is checked, and is only hidden or shown afterwards, with
 * mCurrentFragment tracking the visible one. The first text change checks the article button when
 * no tab has been picked yet, and mIsFirstIn, set by every tab switch, keeps later edits from
 * doing so again.
 */
package com.garmeza.app.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.app.BaseActivity;
import com.garmeza.R;

public class ActivitySearch extends BaseActivity {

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
    @Bind(R.id.rd_goods)
    RadioButton rdGoods;
    @Bind(R.id.rd_circle)
    RadioButton rdCircle;
    @Bind(R.id.rd_user)
    RadioButton rdUser;
    @Bind(R.id.searchframe)
    FrameLayout searchframe;
    @Bind(R.id.search_rg)
    RadioGroup searchRg;

    /**
     * Each of these is null until its tab is first checked, then kept for the activity's life so
     * switching back reuses the same instance.
     */
    private FragmentSearchArticle fragmentSearchArticle;
    private FragmentSearchGoods fragmentSearchGoods;
    private FragmentSearchCircle fragmentSearchCircle;
    private FragmentSearchUser fragmentSearchUser;
    /**
     * 用于进行事务操作
     */
    private FragmentTransaction mTransaction;
    /**
     * 用于取得Fragment的管理者
     */
    private FragmentManager mManager;
    /**
     * 当前页面
     */
    private Fragment mCurrentFragment;

    private String mSearch;

    /**
     * False until the first tab switch; afterTextChanged reads it to decide whether to check the
     * article button.
     */
    private boolean mIsFirstIn;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        FragmentManager restored = getSupportFragmentManager();
        Fragment old;
        // Removes fragments left in the frame, such as ones the manager restored, because the
        // fields above start null and the tab listener would add fresh instances on top of them.
        // executePendingTransactions makes each removal take effect, so findFragmentById moves on
        // to the next fragment or null instead of finding the same one again.
        while ((old = restored.findFragmentById(R.id.searchframe)) != null) {
            restored.beginTransaction().remove(old).commit();
            restored.executePendingTransactions();
        }
        initSearch();

        initLisenter();
    }


    private void initLisenter() {
        // Hides the visible fragment and shows the one for the checked id in a single transaction,
        // committed once at the end, so the switch happens as one step.
        mManager = getSupportFragmentManager();
        searchRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mTransaction = mManager.beginTransaction();
                // Null before the first switch, when nothing is shown yet.
                if (mCurrentFragment != null)
                    mTransaction.hide(mCurrentFragment);
                switch (checkedId) {
                    case R.id.rd_article:
                        // Added only once; checking this button again only shows the existing
                        // instance.
                        if (fragmentSearchArticle == null) {
                            fragmentSearchArticle = new FragmentSearchArticle();
                            mTransaction.add(R.id.searchframe, fragmentSearchArticle);
                        }
                        mTransaction.show(fragmentSearchArticle);
                        mCurrentFragment = fragmentSearchArticle;
                        mIsFirstIn = true;
                        break;
                    case R.id.rd_goods:
                        if (fragmentSearchGoods == null) {
                            fragmentSearchGoods = new FragmentSearchGoods();
                            mTransaction.add(R.id.searchframe, fragmentSearchGoods);
                        }
                        mTransaction.show(fragmentSearchGoods);
                        mCurrentFragment = fragmentSearchGoods;
                        mIsFirstIn = true;
                        break;
                    case R.id.rd_circle:
                        if (fragmentSearchCircle == null) {
                            fragmentSearchCircle = new FragmentSearchCircle();
                            mTransaction.add(R.id.searchframe, fragmentSearchCircle);
                        }
                        mTransaction.show(fragmentSearchCircle);
                        mCurrentFragment = fragmentSearchCircle;
                        mIsFirstIn = true;
                        break;
                    case R.id.rd_user:
                        if (fragmentSearchUser == null) {
                            fragmentSearchUser = new FragmentSearchUser();
                            mTransaction.add(R.id.searchframe, fragmentSearchUser);
                        }
                        mTransaction.show(fragmentSearchUser);
                        mCurrentFragment = fragmentSearchUser;
                        mIsFirstIn = true;
                        break;
                }
                mTransaction.commit();
            }
        });
    }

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
                // Checking the article button fires the group listener, which sets mIsFirstIn and
                // stops later edits from repeating this.
                mSearch = s.toString();
                if (!mIsFirstIn){
                    rdArticle.setChecked(true);
                }
                // The delete icon is visible only while there is text; INVISIBLE keeps its space
                // in the layout.
                if (mSearch.length() != 0) {
                    searchDelete.setVisibility(View.VISIBLE);
                } else {
                    searchDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.search_delete, R.id.search_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_delete:
                // Clearing the text triggers afterTextChanged with an empty string, which hides
                // the delete icon again.
                inputSearch.setText("");
                break;
            case R.id.search_cancle:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("log","-=====search======");
    }

    /**
     * Returns the bound field itself rather than its text; it is null before onCreate binds the
     * views.
     */
    public EditText getSearch(){
        return inputSearch;
    }
}
