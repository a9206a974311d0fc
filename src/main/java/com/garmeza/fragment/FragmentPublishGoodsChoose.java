/*
 * A screen for picking one goods item and handing it to an InsertLocalGoods callback. Labels
 * passed in the "datas" argument are listed first, and typing in the class field filters them by
 * pinyin. Clicking a label asks the server for that label's goods, and typing in the name field
 * then filters those goods locally. With no label chosen, the name field instead runs an online
 * keyword search. The adapter switches between label, label-goods and search-result display
 * through its lable string. Views are bound in onCreateView, and onResume adds the listeners, so
 * it relies on the adapter already existing.
 */
package com.garmeza.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.base.util.UtilToast;
import com.garmeza.R;
import com.garmeza.adapter.AdapterPublishGoodsChoose;
import com.garmeza.app.circle.indexRecycle.Utils;
import com.garmeza.bean.http.BeanSearchLabelGoods;
import com.garmeza.bean.http.home.BeanSearchContent;
import com.garmeza.bean.http.home.BeanUserLabel;
import com.garmeza.common.Constant;
import com.garmeza.fragment.RongCloud.utils.ToastUtil;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 添加商品
 */
public class FragmentPublishGoodsChoose extends Fragment {


    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.recycle_goods_choose)
    RecyclerView recycleGoodsChoose;
    @Bind(R.id.edittext_class)
    EditText edittextClass;
    @Bind(R.id.edittext_goods_name)
    EditText edittextGoodsName;
    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Shared by every search path; its lable value ("lable", "goods" or "goodOne") decides which
     * list it shows and what a click position refers to.
     */
    private AdapterPublishGoodsChoose adapterPublishGoodsChoose;
    /**
     * Full label list from the arguments; the filtering code never changes it in place and builds
     * new lists from it instead.
     */
    private List<BeanUserLabel.DataBean> mBeanList;
    /**
     * Null until a label is clicked or the class field is edited; while it stays null, typing a
     * goods name searches online.
     */
    private String label_id_string;
    /**
     * Goods of the selected label, accumulated across responses; a label click resets it to null
     * so the next response replaces it.
     */
    private List<BeanSearchLabelGoods.DataBean> dataBeans;
    private Context context;
    /**
     * Set true by a label-goods response that carries data, and false by one that carries none.
     */
    private boolean isLoading;
    public InsertLocalGoods insertLocalGoods;
    /**
     * Only read here, so every label-goods request asks for page 1.
     */
    private int page = 1;
    /**
     * The same instance is handed to the adapter, so clear and addAll on it change what the
     * adapter shows.
     */
    private List<BeanSearchContent.DataBean.ContentInfoBean> beanSearchContent = new ArrayList<>();//搜索之后的结果

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapter, for Volley requests and for the cast to Activity used by the back
        // button.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when the fragment has no arguments.
            mBeanList = (List<BeanUserLabel.DataBean>) arguments.getSerializable("datas");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_goods_choose, null);
        // Must run before any bound field is touched below.
        ButterKnife.bind(this, view);
        // Back is delegated to the host activity's normal back handling.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).onBackPressed();
            }
        });

        //搜索一搜
        edittextGoodsName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard and always searches online with the current text,
                // whatever label is selected; returning false lets the EditText process the key as
                // well.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    requestSearchGoods(edittextGoodsName.getText().toString());
                }
                return false;
            }
        });

        //显示的标签或者搜索的商品
        adapterPublishGoodsChoose = new AdapterPublishGoodsChoose(context, mBeanList, "lable", beanSearchContent);
        // The adapter starts in label mode, holding mBeanList and the shared search-result list.
        recycleGoodsChoose.setAdapter(adapterPublishGoodsChoose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycleGoodsChoose.setLayoutManager(linearLayoutManager);
        recycleGoodsChoose.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A value of false for direction +1 means the list is scrolled to its bottom.
                boolean canScrollVertically = recyclerView.canScrollVertically(+1);
                if (!canScrollVertically && isLoading) {
                }
            }
        });

        // A clickable root consumes touches so they do not reach views behind this fragment.
        view.setClickable(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //点击标签更换类型
        edittextClass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the class field re-filters the labels with its current text, which puts
                // the adapter back into label mode.
                if (hasFocus) {
                    //读取标签
                    Log.e("kyt", "onFocusChange: " + hasFocus);
                    searchClass(edittextClass.getText());
                }

            }
        });
        //点击名字更换类型
        edittextGoodsName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Log.e("kyt", "商品+onFocusChange: " + hasFocus);
                    // Focusing the name field re-applies the local goods filter to the current
                    // text.
                    searchGoods(edittextGoodsName.getText());
                }

            }
        });

        //标签消息过滤
        edittextClass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("kyt", "afterTextChanged: 其余的在哪" + s);
                // Any edit stores the text, even an empty string, so afterwards label_id_string is
                // no longer null and the name field filters locally instead of searching online.
                label_id_string = s.toString();
                searchClass(s);//过滤类型

            }
        });
        //商品过滤
        edittextGoodsName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null means neither a label click nor a class-field edit has happened yet.
                if (label_id_string == null) {//未选择标签时在线搜索
                    requestSearchGoods(s.toString());
                } else {
                    searchGoods(s);//过滤商品
                }
            }
        });
        adapterPublishGoodsChoose.setItemOnClikListener(new AdapterPublishGoodsChoose.ItemOnClikListener() {
            @Override
            public void itemOnClikListener(String name, String label_id) {//点击添加标签类型
                // setText fires afterTextChanged above, which sets label_id_string to the name and
                // filters labels, so the id must be assigned afterwards, as below.
                edittextClass.setText(name);
                progressbar.setVisibility(View.VISIBLE);
                // Cleared so the coming response replaces the previous label's goods instead of
                // being appended to them.
                dataBeans = null;
                label_id_string = label_id;
                requestSearchLabelGoods(context, label_id, null, "" + page);//请求商品

            }

            @Override
            public void itemGoodsOnClikListener(int position) {//点击商品

                // position indexes the adapter's shown goods list in "goods" mode when a callback
                // is set; otherwise it indexes beanSearchContent.
                if (insertLocalGoods != null && "goods".equals(adapterPublishGoodsChoose.lable) && adapterPublishGoodsChoose.dataBeans != null) {
                    // The position is taken from the adapter's currently shown, possibly filtered,
                    // list, not from the fragment's unfiltered dataBeans.
                    insertLocalGoods.insertLicalGoodsListener(adapterPublishGoodsChoose.dataBeans.get(position));//插入本地商品
                } else {
                    // A search result is converted field by field into the label-goods bean type
                    // that the callback accepts.
                    BeanSearchContent.DataBean.ContentInfoBean contentInfoBean = beanSearchContent.get(position);
                    BeanSearchLabelGoods.DataBean dataBean = new BeanSearchLabelGoods.DataBean();
                    // An empty price is replaced with "未上架" in the search result itself, so a
                    // second click on the same row takes the else branch and copies "未上架"
                    // directly.
                    if (contentInfoBean.getContent_price().equals("")) {
                        contentInfoBean.setContent_price("未上架");
                        dataBean.setPrice(contentInfoBean.getContent_price());
                    } else {
                        dataBean.setPrice(contentInfoBean.getContent_price());
                    }
                    dataBean.setId(contentInfoBean.getId());
                    dataBean.setMain_image(contentInfoBean.getMain_image().getAbsolute_path());
                    dataBean.setMain_image_height(contentInfoBean.getMain_image().getHeight());
                    dataBean.setMain_image_width(contentInfoBean.getMain_image().getWidth());
                    dataBean.setRgb_image(contentInfoBean.getRgb_image());
                    dataBean.setTitle(contentInfoBean.getTitle());
                    insertLocalGoods.insertLicalGoodsListener(dataBean);
                }

            }
        });
    }

    /**
     * Only assigns the callback; goods clicks use whichever callback is set at that moment.
     */
    public void setInsertLocalGoods(InsertLocalGoods insertLocalGoods) {
        this.insertLocalGoods = insertLocalGoods;
    }

    /**
     * Both the query and each label title go through Utils.getPingYin, and a label is kept when
     * its converted title contains the converted query; for example, a title converting to "xabc"
     * matches a query converting to "ab".
     */
    private void searchClass(Editable s) {
        List<BeanUserLabel.DataBean> beanList = new ArrayList<>();
        String searchText = s.toString();
        if (!TextUtils.isEmpty(searchText)) {
            String strPin1;
            strPin1 = Utils.getPingYin(searchText);
            for (int i = 0; i < mBeanList.size(); i++) {
                String str1 = mBeanList.get(i).getTitle();
                String strPin2 = Utils.getPingYin(str1);
                if (strPin2.contains(strPin1)) {
                    beanList.add(mBeanList.get(i));
                }
            }
            // Passes a fresh list each time, so mBeanList keeps every label for later queries.
            adapterPublishGoodsChoose.refurbishAdapter(beanList, "lable");//刷新适配器
        } else {
            // Empty text restores the full label list.
            adapterPublishGoodsChoose.refurbishAdapter(mBeanList, "lable");//刷新适配器
        }
    }

    /**
     * Filters the label's goods the same way as searchClass, but replaces the adapter's list
     * directly and leaves its lable mode unchanged.
     */
    private void searchGoods(Editable s) {
        List<BeanSearchLabelGoods.DataBean> beanList = new ArrayList<>();
        String searchText = s.toString();
        if (!TextUtils.isEmpty(searchText)) {//如果有搜索在本地搜索
            String stringPinyin;
            stringPinyin = Utils.getPingYin(searchText);
            // With no label goods loaded, the length is 0 and an empty list is shown.
            int length = dataBeans == null ? 0 : dataBeans.size();
            for (int i = 0; i < length; i++) {
                String str1 = dataBeans.get(i).getTitle();
                String strPin2 = Utils.getPingYin(str1);
                if (strPin2.contains(stringPinyin)) {
                    beanList.add(dataBeans.get(i));
                }
            }
            adapterPublishGoodsChoose.dataBeans = beanList;
            adapterPublishGoodsChoose.notifyDataSetChanged();
        } else {//为空重新使用
            // Empty text restores the full accumulated goods list, which is null if none has
            // loaded yet.
            adapterPublishGoodsChoose.dataBeans = dataBeans;
            adapterPublishGoodsChoose.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null; the label-goods success handler tests progressbar
        // to notice it.
        ButterKnife.unbind(this);
    }

    /**
     * The listener supplies the request parameters through configParams and receives the parsed
     * response; VolleyRequestManager.add uses the class object to parse the reply into
     * BeanSearchLabelGoods.
     */
    private void requestSearchLabelGoods(Context context, final String label_id, final String goods_title, final String page) {
        Class<BeanSearchLabelGoods> type = BeanSearchLabelGoods.class;
        VolleyResponseListener<BeanSearchLabelGoods> mResponseListener = new VolleyResponseListener<BeanSearchLabelGoods>() {
            @Override
            public void configParams(Map<String, String> params) {

                if (params != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("label_id", label_id);
                    // The only caller passes null, so goods_title is not sent from this screen.
                    if (goods_title != null) {

                        params.put("goods_title", goods_title);
                    }
                    params.put("page", page);
                    Log.e("kyt", "configParams: " + params);
                }

            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchLabelGoods beanSearchLabelGoods) {//获取成功
                // A response arriving after the view is destroyed finds progressbar null and is
                // ignored.
                if (progressbar == null) {
                    return;
                }
                progressbar.setVisibility(View.GONE);
                isLoading = true;
                if (beanSearchLabelGoods.getDataBeans() == null) {
                    isLoading = false;
                } else {
                    // The first response adopts the returned list itself, and later responses are
                    // appended to it with addAll.
                    if (dataBeans == null) {
                        dataBeans = beanSearchLabelGoods.getDataBeans();
                    } else {
                        dataBeans.addAll(beanSearchLabelGoods.getDataBeans());
                    }
                    Log.e("kyt", "onSuccessResponse: success");
                    adapterPublishGoodsChoose.lable = "goods";
                    adapterPublishGoodsChoose.dataBeans = dataBeans;
                    adapterPublishGoodsChoose.notifyDataSetChanged();
                    // Focusing the name field fires its focus listener, which re-applies any text
                    // already typed as a local filter on the new goods.
                    edittextGoodsName.setEnabled(true);
                    edittextGoodsName.requestFocus();
                }


            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("kyt", "onFailResponse: " + failMsg);
                edittextGoodsName.setEnabled(true);
                // A failure hides the spinner, shows the server message and leaves the previous
                // list on screen.
                progressbar.setVisibility(View.GONE);
                ToastUtil.shortAtCenter(getActivity(), failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                Log.e("kyt", "onErrorResponse: " + volleyError);
                edittextGoodsName.setEnabled(true);
                progressbar.setVisibility(View.GONE);
            }

        };

        VolleyRequestManager.add(context, type, mResponseListener);
    }

    /**
     * Online keyword search; its results replace beanSearchContent and switch the adapter to
     * search-result mode.
     */
    private void requestSearchGoods(final String keywords) {

        VolleyResponseListener<BeanSearchContent> mResponseListener = new VolleyResponseListener<BeanSearchContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is left out when no user data is loaded, while the other
                // parameters are always sent.
                if (Constant.mUserData != null)
                    params.put("login_user_id", Constant.mUserData.id);
                params.put("keywords", (keywords));
                params.put("type", "1");
                params.put("is_sell", String.valueOf(1));
                Log.e("kyt", "configParams: " + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSearchContent searchResult) {
                // Clearing and refilling keeps the same list instance that the adapter and the
                // click handler read.
                beanSearchContent.clear();
                beanSearchContent.addAll(searchResult.getData().getContent_info());
                adapterPublishGoodsChoose.lable = "goodOne";
                adapterPublishGoodsChoose.beanSearchContent = beanSearchContent;
                adapterPublishGoodsChoose.notifyDataSetChanged();
                edittextGoodsName.setEnabled(true);
                edittextGoodsName.requestFocus();
                // An empty result still switches the adapter to search-result mode and then shows
                // a toast.
                if (beanSearchContent.size() == 0) {
                    UtilToast.showToast(context, "暂无此类商品");
                }
                Log.e("kyt", "onSuccessResponse: 成功了");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

                Log.e("kyt", "onFailResponse: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError volleyError) {
                UtilToast.showToast(context, "搜索出现异常,请重试");
                Log.e("kyt", "onErrorResponse: " + volleyError);
            }
        };
        VolleyRequestManager.add(context, BeanSearchContent.class, mResponseListener);
    }

    /**
     * Implemented by the host to receive the picked goods; search results reach it converted into
     * this same bean type.
     */
    public interface InsertLocalGoods {
        void insertLicalGoodsListener(BeanSearchLabelGoods.DataBean beanSearchLabelGoods);
    }

}
