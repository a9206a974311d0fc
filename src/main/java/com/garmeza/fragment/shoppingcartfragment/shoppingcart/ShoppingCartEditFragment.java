/*
 * Edits a shopping cart list passed in through the arguments under carGoodsData. A RecyclerView
 * shows the items, a master checkbox selects or clears them all, and a delete button removes the
 * selected ones on the server. The item beans in carGoodsData1 are the shared state read by the
 * adapter, the select-all logic and the request callbacks. Quantity changes are written locally at
 * once and rolled back if the server call fails. A successful delete drops the selected beans
 * locally and posts the remaining list on the EventBus.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.bean.http.shoppingbean.BeanChangeCartGoodsNumber;
import com.garmeza.bean.http.shoppingbean.BeanDeleteGoodsCart;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车编辑
 */
public class ShoppingCartEditFragment extends Fragment {
    /**
     * Set in onAttach and used for the adapter, the toasts and the requests.
     */
    private Context context;
    private CheckBox checkBox;
    //编辑界面的分享和删除
    private TextView share;
    private TextView delete;
    private RecyclerView lv_shopping_cart_goods_edit;
    private AdapterShoppingCartGoodsEdit adapterShoppingCartGoodsEdit;
    /**
     * Cart items from the arguments. Nulled in onDestroyView and onDestroy, and read again in
     * onCreateView when null.
     */
    private List<BeanCartGoodsList.CartGoodsBean> carGoodsData1;
    public ShopingCartEditFragmentListener shopingCartEditFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carGoodsData1 = null;
        // Requires arguments that hold a parcelable list under the key carGoodsData.
        carGoodsData1 = getArguments().getParcelableArrayList("carGoodsData");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.shopping_car_edit_fragment, null);
        lv_shopping_cart_goods_edit = (RecyclerView) inflate.findViewById(R.id.lv_shopping_cart_goods_edit);
        //全选框
        checkBox = (CheckBox) inflate.findViewById(R.id.lickunselected);
        share = (TextView) inflate.findViewById(R.id.shopping_car_edit_share);
        delete = (TextView) inflate.findViewById(R.id.shopping_car_edit_delete);
        // After onDestroyView nulls the list, a view rebuilt without a new onCreate would have no
        // data, so the list is read from the arguments again.
        if (carGoodsData1 == null) {
            carGoodsData1 = getArguments().getParcelableArrayList("carGoodsData");
        }
        // The master checkbox starts checked only when every item is selected; an empty list
        // leaves it unchecked.
        checkBox.setChecked(isALLCheck());
        adapterShoppingCartGoodsEdit = new AdapterShoppingCartGoodsEdit(context, carGoodsData1);
        lv_shopping_cart_goods_edit.setAdapter(adapterShoppingCartGoodsEdit);
        lv_shopping_cart_goods_edit.setLayoutManager(new LinearLayoutManager(context));
        //购物车条目数量修改
        adapterShoppingCartGoodsEdit.setAdapterShoppingCarGoodsEditListener(new AdapterShoppingCartGoodsEdit.AdapterShoppingCarGoodsEditListener() {
            @Override
            public void chckedListener(boolean b) {
                // The adapter decides the value; this only mirrors it on the master checkbox.
                checkBox.setChecked(b);
            }
            @Override
            public void numberChange(int position, String number) {
                // The local number is set as soon as the request is queued.
                changeCartGoodsNumber(context, carGoodsData1.get(position), number);
                // changeCartGoodsNumber reads the old number before this line runs, which is what
                // lets a failed request restore it.
                carGoodsData1.get(position).number = number;
            }
        });
        //全选
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled when onClick runs, so its new state is copied
                // to every item and the list is redrawn.
                boolean checked = checkBox.isChecked();
                setCheckAll(checked);
                adapterShoppingCartGoodsEdit.notifyDataSetChanged();
            }
        });
        //删除
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deleteCargoodsId = deleteCargoodsId();
                // A null id string means nothing was selected and a toast has already been shown.
                if (deleteCargoodsId != null) {
                    requestDeleteGoodsCart(context, deleteCargoodsId());
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        carGoodsData1 = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapterShoppingCartGoodsEdit = null;
        carGoodsData1 = null;
    }

    /**
     * 全选
     *
     * @param b
     */
    private void setCheckAll(boolean b) {
        // Changes the beans in place; the caller must refresh the adapter afterwards.
        for (int i = 0; i < carGoodsData1.size(); i++) {
            carGoodsData1.get(i).setSelected(b);
        }
    }

    /**
     * 要删除的数据id
     */
    private String deleteCargoodsId() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < carGoodsData1.size(); i++) {
            boolean selected = carGoodsData1.get(i).isSelected();
            if (selected) {
                stringBuffer.append(carGoodsData1.get(i).goods_id + "|");
            }
        }
        String s = null;
        int length = stringBuffer.toString().length();
        // Nothing is selected, so the user is warned and null is returned.
        if (length == 0) {
            UtilsToast.showToast(context, "请选中商品");
        } else {
            // Drops the trailing separator. For example, selected ids 7 and 9 build 7|9| and
            // return 7|9.
            s = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
        return s;
    }

    /**
     * 本地list集合中是否全选中
     */
    private boolean isALLCheck() {
        boolean b = false;
        // Stops at the first unselected item. An empty list never enters the loop and yields
        // false.
        for (int i = 0; i < carGoodsData1.size(); i++) {
            b = carGoodsData1.get(i).isSelected;
            if (!b) {
                b = false;
                break;
            }
        }
        return b;
    }

    //接口
    public void setShopingCartEditFragmentListener(ShopingCartEditFragmentListener shopingCartEditFragmentListener) {
        this.shopingCartEditFragmentListener = shopingCartEditFragmentListener;
    }

    public interface ShopingCartEditFragmentListener {
        void OnClickNextListener();
    }

    /**
     * 请求接口 删除购物车数据
     */
    private void requestDeleteGoodsCart(Context context, final String content_id) {
        VolleyRequestManager.add(context, BeanDeleteGoodsCart.class, new VolleyResponseListener<BeanDeleteGoodsCart>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Without logged-in user data no parameters are added, so the request carries
                // neither the user id nor the content ids.
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                }
                Log.i("log", "=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteGoodsCart response) {
                // The null checks skip the update when the view was destroyed before the reply
                // arrived.
                if (response != null && carGoodsData1 != null && adapterShoppingCartGoodsEdit != null) {
                    for (int i = 0; i < carGoodsData1.size(); i++) {
                        boolean selected = carGoodsData1.get(i).isSelected();
                        if (selected) {
                            carGoodsData1.remove(i);
                            // Steps back after a removal so the item that shifted into index i is
                            // checked too. For example, removing index 1 of [A,B,C] moves C to
                            // index 1.
                            i--;
                        }
                    }
                    adapterShoppingCartGoodsEdit.notifyDataSetChanged();
                    // Subscribers receive the list that remains after deletion.
                    EventBus.getDefault().post(new MessageEvent<>(carGoodsData1));
                    UtilsToast.showToast(context, "删除成功");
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

    /**
     * 修改购物车商品数量
     *
     * @param activity
     * @param item
     * @param number
     */
    private void changeCartGoodsNumber(Context activity, final BeanCartGoodsList.CartGoodsBean item, final String number) {
        // Both values are captured now, before the caller writes the new number, so oldNumber
        // holds the value shown before the edit.
        final String content_id = item.goods_id;
        final String oldNumber = item.number;
        VolleyRequestManager.add(activity, BeanChangeCartGoodsNumber.class, new VolleyResponseListener<BeanChangeCartGoodsNumber>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    params.put("number", number);
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanChangeCartGoodsNumber response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "修改购物车商品数量数据失败" + failMsg);
                // Failure and error both roll back to the number held before the edit.
                restoreNumber(item, number, oldNumber);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "修改购物车商品数量数据错误" + error);
                restoreNumber(item, number, oldNumber);
            }
        });
    }

    private void restoreNumber(BeanCartGoodsList.CartGoodsBean item, String number, String oldNumber) {
        // Restores only when the item still holds this request's number. If 2→3 is followed by 3→4
        // and the first request fails, 3 no longer matches, so the item keeps 4.
        if (item != null && TextUtils.equals(number, item.number)) {
            item.number = oldNumber;
            // The adapter is null after onDestroyView, so the redraw is skipped then.
            if (adapterShoppingCartGoodsEdit != null) {
                adapterShoppingCartGoodsEdit.notifyDataSetChanged();
            }
        }
    }
}
