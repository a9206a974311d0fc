/*
 * Shows the logged-in user's shopping cart in a RecyclerView, keeps a running total of the
 * selected rows, and syncs each change with the server through Volley requests. After the activity
 * is created, the cart list is fetched; on success it replaces the static carGoodsData, selects
 * every row, computes the total, and passes the list to the SendData listener. The first time all
 * rows are selected, the user's points are also requested. Adapter callbacks for delete, quantity
 * and selection first change the shared list and total locally, then send a request; a failed
 * quantity change is rolled back. The checkout button joins the selected row ids and opens
 * ConfirmOrderActivity, and EventBus events trigger a refresh or a re-fetch.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.ActivityMain;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.activity.ConfirmOrderActivity;
import com.garmeza.base.GarmeZaEventBusBean;
import com.garmeza.bean.GoodsAttribute;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.http.BeanUserDefaultAddress;
import com.garmeza.bean.http.BeanUserPinBi;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.bean.http.shoppingbean.BeanChangeCartGoodsNumber;
import com.garmeza.bean.http.shoppingbean.BeanDeleteGoodsCart;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.recycler.adapter.shoppingcartadapter.ShoppingRceycleviewAdapter;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HaveSomethingCarFragment extends Fragment {


    private RecyclerView lvGoods;
    private TextView billing;
    private TextView totalPrice;
    /**
     * Static, so every instance shares it, and the adapter's mDatas is pointed at the same list.
     * It is null until the first successful fetch and is replaced by each later one. Most loops
     * below assume it is non-null.
     */
    public static List<BeanCartGoodsList.CartGoodsBean> carGoodsData;
    /**
     * Always two decimals, e.g. 12.5 is shown as "12.50" and 3 as "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Sum of price * number over the selected rows, e.g. rows 10.0 x 2 and 5.0 x 1 both selected
     * give 25.0. Most callbacks adjust it by a delta; only selectAll and onHiddenChanged rebuild
     * it from zero, so each delta must match the change made to the list.
     */
    private Double total = 0.0;

    private CheckBox all_select;
    private View view;
    private Activity activity;
    private ShoppingRceycleviewAdapter fullDelDemoAdapter;
    private Intent intent;
    private String goodsId;
    private String attribute_id;
    private Gson gson;
    private List<GoodsAttribute> list;
    private LinearLayout cartEmpty;
    private TextView goToMain;
    private ProgressBar progressbar;
    private List<BeanCartGoodsList.CartGoodsBean> checkedGoods;
    /**
     * Receives the fetched list after each successful cart request. It may be null, and is set
     * through setSendDataListener.
     */
    public SendData sendData;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept because inflation, the adapter, dialogs and requests all use this Activity rather
        // than getActivity().
        this.activity = activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run more than once for the same instance, and EventBus throws if an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The inflated view is reused across calls. On reuse it is removed from its old parent
        // first, because a View that still has a parent cannot be added to another one.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.havesomethingcarfragment, null);
        } else {
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
        }
        findViews(view);
        // A new adapter is built on each call, bound to whatever carGoodsData holds now, which is
        // null before the first fetch.
        fullDelDemoAdapter = new ShoppingRceycleviewAdapter(activity, carGoodsData);
        lvGoods.setLayoutManager(new LinearLayoutManager(activity));
        lvGoods.setAdapter(fullDelDemoAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fetch runs here, after findViews, because its callbacks use progressbar, cartEmpty
        // and all_select. Listeners are set after the adapter exists, since setOnDelListener is
        // called on it.
        requestGetcartGoodsList(activity);
        setOnClickListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().getSupportFragmentManager().beginTransaction().show(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getSupportFragmentManager().beginTransaction().show(this);
        // Each resume pushes the current shared list into the adapter, picking up changes made
        // while the fragment was paused.
        refreshData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rebinds the adapter because a fetch may have replaced carGoodsData with a new list
        // object while the fragment was hidden.
        fullDelDemoAdapter.mDatas = carGoodsData;
        fullDelDemoAdapter.notifyDataSetChanged();

        if (!hidden && carGoodsData != null) {
            // When shown again, the total is rebuilt from zero, so it matches the selection flags
            // in the list rather than earlier deltas.
            total = 0.0;
            for (BeanCartGoodsList.CartGoodsBean cartgoods : carGoodsData) {
                if (cartgoods.isSelected()) {
                    total += cartgoods.price * Integer.valueOf(cartgoods.number);
                }
            }
            changeTotalPrice();
            // isALLCheck returns true for an empty list, so the select-all box is checked when the
            // cart is empty.
            boolean allCheck = isALLCheck();
            all_select.setChecked(allCheck);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getSupportFragmentManager().beginTransaction().hide(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().getSupportFragmentManager().beginTransaction().hide(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent mess) {
        // The event's contents are not read; any MessageEvent only redraws from the current list.
        refreshData();
    }

    @Subscribe
    public void setRefresh(GarmeZaEventBusBean busBean) {
        // Only type "5" re-fetches the cart from the server; every other type is ignored here.
        if (busBean.getType().equals("5")) {
            requestGetcartGoodsList(activity);
        }
    }

    private void findViews(View view) {
        lvGoods = (RecyclerView) view.findViewById(R.id.lv_goods);
        billing = (TextView) view.findViewById(R.id.billing);
        totalPrice = (TextView) view.findViewById(R.id.totalPrice);
        all_select = (CheckBox) view.findViewById(R.id.all_select);
        cartEmpty = (LinearLayout) view.findViewById(R.id.cartEmpty);
        goToMain = (TextView) view.findViewById(R.id.goToMain);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled when its click listener runs, so checked is the
                // new state the user asked for.
                boolean checked = all_select.isChecked();
                if (checked) {
                    selectAll();
                } else {
                    // Only rows that are still selected are subtracted, so a row the user had
                    // already unselected is not taken off the total twice.
                    for (BeanCartGoodsList.CartGoodsBean cartgoods : carGoodsData) {
                        if (cartgoods.isSelected) {
                            cartgoods.isSelected = false;
                            total -= cartgoods.price * Integer.valueOf(cartgoods.number);
                        }
                    }
                    changeTotalPrice();
                }

                fullDelDemoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the empty placeholder when the list has no rows but never hides it again; a fetch does
     * that. With a null list, only the edit button is hidden.
     */
    public void refreshData() {
        if (carGoodsData != null) {
            fullDelDemoAdapter.refreshData(carGoodsData);
            if (carGoodsData.size() == 0) {
                cartEmpty.setVisibility(View.VISIBLE);
                ShoppingMainActivity.tv_edit.setVisibility(View.INVISIBLE);
            }
        } else {
            ShoppingMainActivity.tv_edit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ensures getUserPinBi runs on the first selectAll of this instance only, normally the one
     * after the first fetch. Later select-all clicks skip it.
     */
    private boolean first = true;

    private void selectAll() {
        // Recomputed from zero, e.g. rows 2.5 x 4 and 1.0 x 3 give 10.0 + 3.0 = 13.0, whatever the
        // total was before.
        total = 0.0;
        for (BeanCartGoodsList.CartGoodsBean cartgoods : carGoodsData) {
            cartgoods.isSelected = true;
            total += cartgoods.price * Integer.valueOf(cartgoods.number);
        }
        changeTotalPrice();
        if (first) {
            getUserPinBi(total);
            first = false;
        }
    }

    private void setOnClickListener() {
        fullDelDemoAdapter.setOnDelListener(new ShoppingRceycleviewAdapter.onSwipeListener() {
            @Override
            public void onDel(String content_id, int position) {
                if (gson == null) {
                    gson = new Gson();
                }
                // The goods id and attribute id of the swiped row are what the delete request
                // identifies, together with content_id.
                GoodsAttribute goodsAttribute = new GoodsAttribute(carGoodsData.get(position).goods_id, carGoodsData.get(position).getAttribute_id());
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.clear();
                list.add(goodsAttribute);
                // The list is cleared first, so each deletion in this fragment sends the JSON of
                // the current goods/attribute pair only.
                attribute_id = gson.toJson(list);
                requestDeleteGoodsCart(activity, content_id, position, attribute_id);
            }

            @Override
            public void shoucang() {

            }

            @Override
            public void numberless(String content_id, int curPosition, boolean idChecked, Double mPrice) {
                String num = carGoodsData.get(curPosition).number;
                // number is held as a String, so it is parsed for the arithmetic and written back
                // as a String.
                int goodNum = Integer.valueOf(num);
                // Keeps the count at 1 or more; tapping minus at 1 changes nothing and sends no
                // request.
                if (goodNum > 1) {
                    // The local count is written before the request. A failed request puts it and
                    // the total back.
                    carGoodsData.get(curPosition).number = goodNum - 1 + "";
                    // num, the count before the change, goes with the request so a failure can
                    // restore it.
                    changeCartGoodsNumber(activity, content_id, num, goodNum - 1 + "", carGoodsData.get(curPosition));
                    if (carGoodsData.get(curPosition).isSelected) {
                        // The total moves by the mPrice the adapter passes, and only for a
                        // selected row; an unselected row's count changes without touching the
                        // total.
                        total -= mPrice;
                        changeTotalPrice();
                    }
                }
            }

            @Override
            public void numberadd(String content_id, int curPosition, boolean idChecked, Double mPrice) {
                String num = carGoodsData.get(curPosition).number;//拿到当前商品购买数量
                int goodNum = Integer.valueOf(num);
                // No upper limit is checked here; each tap adds one locally before the request is
                // sent.
                carGoodsData.get(curPosition).number = goodNum + 1 + "";
                changeCartGoodsNumber(activity, content_id, num, goodNum + 1 + "", carGoodsData.get(curPosition));
                if (carGoodsData.get(curPosition).isSelected) {
                    total += mPrice;
                    changeTotalPrice();
                }
            }

            @Override
            public void lickunselected(int curPosition, Boolean isChecked) {
                // isChecked is the row's new state. The whole row amount is added or removed, e.g.
                // price 3.5 with number 4 moves the total by 14.0.
                if (isChecked) {
                    total += carGoodsData.get(curPosition).price * Integer.parseInt(carGoodsData.get(curPosition).number);
                } else {
                    total -= carGoodsData.get(curPosition).price * Integer.parseInt(carGoodsData.get(curPosition).number);
                }
                changeTotalPrice();
                // Keeps the select-all box in step after a single row changes, e.g. unselecting
                // any one row unchecks it.
                boolean allCheck = isALLCheck();
                all_select.setChecked(allCheck);
            }

            @Override
            public void shareGoods() {
                UtilsToast.showToast(activity, "分享");
            }
        });

        billing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null list gets this toast; an empty or fully unselected list reaches the
                // dialog below instead.
                if (carGoodsData == null) {
                    UtilsToast.showToast(getActivity(), "您购物车还没有商品哦,去添加喜欢的商品吧!");
                } else {
                    hasChecked = true;
                    intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    intent.putExtra("showType", "cart");//表明是从购物车过来的
                    int picNum = 0;
                    if (checkedGoods == null) {
                        checkedGoods = new ArrayList<>();
                    }
                    checkedGoods.clear();
                    // Selected ids are joined with a trailing separator, e.g. selected ids 7 and 9
                    // give "7|9|".
                    StringBuffer stringBuffer = new StringBuffer();
                    for (BeanCartGoodsList.CartGoodsBean cartGoods : carGoodsData) {
                        if (cartGoods.isSelected) {
                            stringBuffer.append(cartGoods.id);
                            stringBuffer.append("|");
                            picNum++;
                        }
                    }
                    // picNum counts the selected rows. With none selected, no activity is started
                    // and hasChecked is reset.
                    if (picNum < 1) {
                        hasChecked = false;
                        UtilsShowWindow.showDialog(activity, "温馨提示", "请选择商品", "", "确定", listener, listener);
                    } else {
                        goodsId = stringBuffer.toString();
                        intent.putExtra("goodsId", goodsId);
                        startActivity(intent);
                    }
                }
            }
        });

        goToMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Judge.jumpToFind = true;
                Intent intent = new Intent(activity, ActivityMain.class);
                activity.startActivity(intent);
            }
        });
    }

    private boolean hasChecked = true;
    /**
     * The switch handles which == 0 with a bare break, so pressing either dialog button runs no
     * code of this fragment.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case 0:
                    break;
            }
        }
    };


    private void checkIsCheckedAll() {

    }

    private void changeTotalPrice() {
        // Every total change ends here, so the label always shows total with two decimals.
        totalPrice.setText("合计：￥ " + df.format(total));
    }

    /**
     * Sends the new absolute quantity, not a delta. The local list and total have already been
     * updated by the caller; a failure or error puts back oldNumber.
     */
    private void changeCartGoodsNumber(Activity activity, final String content_id, final String oldNumber, final String number, final BeanCartGoodsList.CartGoodsBean item) {
        // The attribute id is read when the request is built, from the same item object that
        // restoreNumber later checks.
        final String attributeId = item.attribute_id;
        VolleyRequestManager.add(activity, BeanChangeCartGoodsNumber.class, new VolleyResponseListener<BeanChangeCartGoodsNumber>() {

            @Override
            public void configParams(Map<String, String> params) {
                // When no user data exists, no parameters are added, but the request is still
                // queued.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    params.put("number", number);//商品数量
                    params.put("attribute_id", attributeId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanChangeCartGoodsNumber response) {
                if (response != null) {
                    // The list already holds the new count, so success only redraws.
                    fullDelDemoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "修改购物车商品数量数据失败" + failMsg);
                // Both failure paths roll back; the server rejected the change or did not answer.
                restoreNumber(item, oldNumber, number);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "修改购物车商品数量数据错误" + error);
                restoreNumber(item, oldNumber, number);
            }
        });
    }

    private void restoreNumber(BeanCartGoodsList.CartGoodsBean item, String oldNumber, String number) {
        // Rolls back only if the row is still in the list and still shows this request's count. If
        // the user tapped again meanwhile, the newer count is kept. E.g. a failed 3 to 2 change
        // finds "2" and restores "3", adding price * (3 - 2) to the total if the row is selected.
        if (carGoodsData != null && carGoodsData.contains(item) && number.equals(item.number)) {
            item.number = oldNumber;
            if (item.isSelected) {
                total += item.price * (Integer.valueOf(oldNumber) - Integer.valueOf(number));
                changeTotalPrice();
            }
            fullDelDemoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The item at position is captured when the request is sent. It is looked up again in the list
     * as it stands when the response arrives.
     */
    private void requestDeleteGoodsCart(Activity activity, final String content_id, final int position, final String attributeId) {
        // The row object is captured now, because its index may shift if other rows are deleted
        // before the response arrives.
        final BeanCartGoodsList.CartGoodsBean deletedItem = carGoodsData.get(position);
        VolleyRequestManager.add(activity, BeanDeleteGoodsCart.class, new VolleyResponseListener<BeanDeleteGoodsCart>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    params.put("attribute_id_str", attributeId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteGoodsCart response) {
                // The row is found again by indexOf in the current list; -1 (row gone or list
                // null) skips all updates.
                int position = carGoodsData == null ? -1 : carGoodsData.indexOf(deletedItem);
                if (response != null && position >= 0) {
                    // The row's amount is taken off the total before the row is removed, while its
                    // price and number can still be read.
                    if (carGoodsData.get(position).isSelected) {
                        double v = carGoodsData.get(position).price * Integer.parseInt(carGoodsData.get(position).number);
                        total -= v;
                        changeTotalPrice();
                    }

                    fullDelDemoAdapter.notifyItemRemoved(position);
                    fullDelDemoAdapter.deleteItem(position);
                    //刷新被删除数据，以及其后面的数据
                    fullDelDemoAdapter.notifyDataSetChanged();
                    fullDelDemoAdapter.notifyItemRangeChanged(position, fullDelDemoAdapter.getItemCount());
                    // The emptiness check reads carGoodsData after deleteItem, and turns on the
                    // empty placeholder once the last row is gone.
                    if (carGoodsData.size() == 0) {
                        all_select.setChecked(false);
                        cartEmpty.setVisibility(View.VISIBLE);
                        ShoppingMainActivity.tv_edit.setVisibility(View.INVISIBLE);
                    }

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                System.out.println(failMsg);
                Log.e("TAG", "删除购物车商品数据失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "删除购物车商品数据错误" + error);
            }
        });
    }

    private void requestGetcartGoodsList(Context context) {
        // The spinner is hidden again by a non-null success, a failure and an error.
        progressbar.setVisibility(View.VISIBLE);
        VolleyRequestManager.add(context, BeanCartGoodsList.class, new VolleyResponseListener<BeanCartGoodsList>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                Log.e("tag", "获取购物车列表: " + params.toString());
            }

            @Override
            public void onSuccessResponse(Context context, BeanCartGoodsList response) {
                if (response != null) {
                    progressbar.setVisibility(View.GONE);
                    cartEmpty.setVisibility(View.GONE);
                    ShoppingMainActivity.tv_edit.setVisibility(View.VISIBLE);

                    // The shared list is replaced. Every row is then marked selected and the total
                    // rebuilt, and the box is checked even when the response has no list.
                    carGoodsData = response.getCarGoodsData();
                    all_select.setChecked(true);
                    if (carGoodsData != null) {
                        selectAll();
                    }
                    fullDelDemoAdapter.mDatas = carGoodsData;
                    fullDelDemoAdapter.notifyDataSetChanged();
                    // The listener gets the list from the response, the same value just stored in
                    // carGoodsData.
                    if (sendData != null) {
                        sendData.sendCarGoodsData(response.getCarGoodsData());
                    }

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "购物车获取数据失败" + failMsg);
                progressbar.setVisibility(View.GONE);
                cartEmpty.setVisibility(View.VISIBLE);
                ShoppingMainActivity.tv_edit.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "购物车获取数据错误" + error);
                progressbar.setVisibility(View.GONE);
            }
        });
    }


    ///////////////加载品币数据
    private void getUserPinBi(final double price) {
        VolleyRequestManager.add(getActivity(), BeanUserPinBi.class, new VolleyResponseListener<BeanUserPinBi>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("pay_price", price + "");
                    params.put("address_price", "0");
                }
            }

            @Override
            public void onSuccessResponse(Context context, final BeanUserPinBi response) {
                if (response != null) {
                    progressbar.setVisibility(View.GONE);

                    BeanUserPinBi.DataBean bean = response.getDataBean();
                    int is_deductible = bean.getIs_deductible();//是否可以抵扣
                    String user_pinbi = bean.getUser_pinbi();//用户的品币数量
                    String pin_probability = bean.getPin_probability();//抵扣比例
                    // pin_probability must hold an integer, or parseInt throws
                    // NumberFormatException inside this callback.
                    int discount = Integer.parseInt(pin_probability);
                    // The prompt appears only when is_deductible is 0. The most that can be offset
                    // is price * discount / 100, e.g. price 200.0 with discount 10 gives "20.00".
                    if (is_deductible == 0) {
                        String topDiscount = df.format(price * discount / 100.0);
                        UtilsShowWindow.showDialog(activity, "",
                                "最高可抵扣" + topDiscount + "元，品币余额" + user_pinbi + "元，是否赚取更多品币？",
                                "不差钱", "赚品币", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive button has a listener, which opens
                                        // AtyGetPinbi; the negative button passes null.
                                        startActivity(new Intent(getActivity(), AtyGetPinbi.class));
                                    }
                                });
                    }

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "获取登陆用户品币失败" + failMsg);
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "获取登陆用户品币错误" + error);
                progressbar.setVisibility(View.GONE);

            }
        });
    }

    public void setSendDataListener(SendData sendData) {
        // Replaces any earlier listener; null stops the hand-off in the fetch callback.
        this.sendData = sendData;
    }


    //依次判断每个条目，遇到未选中的条目即返回false，全部选中才返回true。
    private boolean isALLCheck() {

        // Starts true, so a list with no rows counts as all selected. The list must not be null.
        boolean isAllSelected = true;
        for (int i = 0; i < carGoodsData.size(); i++) {
            isAllSelected = carGoodsData.get(i).isSelected();
            if (!isAllSelected) {
                isAllSelected = false;
                break;
            }
        }

        return isAllSelected;
    }



    ///////////////////接口，

    public interface SendData {
        void sendCarGoodsData(List<BeanCartGoodsList.CartGoodsBean> carGoodsData);
    }

    /**
     * Callback type that receives a default-address DataBean.
     */
    public interface GetAddressListener {
        void getAddressCallBack(BeanUserDefaultAddress.DataBean dataBean);
    }
}
