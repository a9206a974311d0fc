/*
 * Shows the cart items passed in the starting intent for editing, lets the user select them one by
 * one or all at once, and deletes the selected ones on the server after a confirmation dialog. The
 * item list carGoodsData is shared with the adapter, so row checkboxes, the select-all checkbox
 * and deletions all change the same objects. notifyDataSetChanged redraws the rows after the
 * activity changes them. Row checkbox clicks come back through the adapter listener to update the
 * select-all box. After a successful delete, the remaining list is posted on EventBus; the save
 * button and the back key open ShoppingMainActivity.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.garmeza.R;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.bean.GoodsAttribute;
import com.garmeza.bean.MessageEvent;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;
import com.garmeza.bean.http.shoppingbean.BeanChangeCartGoodsNumber;
import com.garmeza.bean.http.shoppingbean.BeanDeleteGoodsCart;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AtyCartGoodsEdit extends Activity {

    @Bind(R.id.return_shoppingcart)
    ImageView returnShoppingcart;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.shoppingtop)
    RelativeLayout shoppingtop;
    @Bind(R.id.lv_shopping_cart_goods_edit)
    RecyclerView cartGoodsEdit;
    @Bind(R.id.lickunselected)
    CheckBox checkBox;
    @Bind(R.id.shopping_car_edit_delete)
    TextView delete;
    @Bind(R.id.shopping_car_edit_share)
    TextView shoppingCarEditShare;
    @Bind(R.id.activity_aty_cart_goods_edit)
    LinearLayout activityAtyCartGoodsEdit;

    private AdapterShoppingCartGoodsEditCarryOut adapterCartGoodsEdit;
    /**
     * Read from the "carGoodsData" extra and given to the adapter as the same object;
     * getParcelableArrayListExtra returns null if the extra is absent.
     */
    private ArrayList<BeanCartGoodsList.CartGoodsBean> carGoodsData;
    /**
     * Created on the first delete and refilled each time by deleteCargoodsId with the goods and
     * attribute id of every selected item.
     */
    private List<GoodsAttribute> attributeList;
    private Gson gson;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aty_cart_goods_edit);
        // Must follow setContentView, since binding looks views up in the content just set;
        // initData then relies on the bound fields.
        ButterKnife.bind(this);
        context = this;
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        carGoodsData = intent.getParcelableArrayListExtra("carGoodsData");

        adapterCartGoodsEdit = new AdapterShoppingCartGoodsEditCarryOut(context, carGoodsData);
        cartGoodsEdit.setAdapter(adapterCartGoodsEdit);
        cartGoodsEdit.setLayoutManager(new LinearLayoutManager(context));

        adapterCartGoodsEdit.setAdapterShoppingCarGoodsEditListener(new AdapterShoppingCartGoodsEditCarryOut.AdapterShoppingCarGoodsEditListener() {

            @Override
            public void chckedListener(boolean isAllSelected) {
                // Keeps the select-all box in step after any row checkbox click.
                checkBox.setChecked(isAllSelected);
            }

            @Override
            public void numberChange(int position, String num) {
                // The local count changes only after the server accepts it. A failed request
                // rebinds the rows so they show the stored count again.
                changeCartGoodsNumber(context, carGoodsData.get(position).goods_id, num);
            }

        });

        // Sets the initial select-all state from the items' own flags; an empty list leaves it
        // unchecked.
        checkBox.setChecked(isALLCheck());
    }

    @OnClick({R.id.return_shoppingcart, R.id.tv_save, R.id.shopping_car_edit_delete, R.id.lickunselected})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_shoppingcart:
                finish();

            case R.id.tv_save:
                startActivity(new Intent(context, ShoppingMainActivity.class));
                finish();
                break;
            case R.id.lickunselected:
                // A CheckBox has already toggled itself when its click listener runs, so this is
                // the new state. It is copied to every item, then all rows rebind to show it.
                boolean isChecked = checkBox.isChecked();
                setCheckAll(isChecked);
                adapterCartGoodsEdit.notifyDataSetChanged();

                break;

            case R.id.shopping_car_edit_delete:
                // The same listener is given for both buttons; it acts only on BUTTON_POSITIVE, so
                // the other button just closes the dialog.
                UtilsShowWindow.showDialog(this, "温馨提示", "确定删除吗", "取消", "确定", listener, listener);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(context, ShoppingMainActivity.class));
    }

    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // Null means nothing was selected and a toast was already shown, so no request
                    // is sent.
                    String content_id = deleteCargoodsId();
                    if (content_id != null) {
                        if (gson == null) {
                            gson = new Gson();
                        }
                        // Sent as a JSON array of GoodsAttribute built from the selected items, in
                        // the same order as the ids in content_id.
                        String attributeId = gson.toJson(attributeList);
                        requestDeleteGoodsCart(context, content_id, attributeId);
                    }
                    break;
            }
        }
    };


    /**
     * Starts false, so an empty list gives false; otherwise it returns true only if every item is
     * selected. For flags true, false, true, the loop reads true, then false, and breaks with
     * false.
     */
    private boolean isALLCheck() {

        boolean isAllCheck = false;

        for (int i = 0; i < carGoodsData.size(); i++) {
            isAllCheck = carGoodsData.get(i).isSelected;
            if (!isAllCheck) {
                isAllCheck = false;
                break;
            }
        }
        return isAllCheck;
    }

    /**
     * Writes one flag into every item; callers must call notifyDataSetChanged for the rows to show
     * it.
     */
    private void setCheckAll(boolean ischeck) {
        for (int i = 0; i < carGoodsData.size(); i++) {
            carGoodsData.get(i).setSelected(ischeck);
        }
    }

    /**
     * Joins the goods_id of each selected item with "|" and drops the trailing separator: selected
     * ids 12 and 40 give "12|40|", then "12|40". attributeList is cleared first, so each delete
     * sends only the current selection. With no selection it shows a toast and returns null.
     */
    private String deleteCargoodsId() {
        StringBuffer stringBuffer = new StringBuffer();
        if (attributeList != null)
            attributeList.clear();
        for (int i = 0; i < carGoodsData.size(); i++) {
            boolean selected = carGoodsData.get(i).isSelected();
            if (selected) {
                stringBuffer.append(carGoodsData.get(i).goods_id + "|");

                if (attributeList == null)
                    attributeList = new ArrayList<GoodsAttribute>();
                attributeList.add(new GoodsAttribute(carGoodsData.get(i).goods_id, carGoodsData.get(i).attribute_id));
            }
        }
        String substring = null;
        if (stringBuffer.toString().length() == 0) {
            UtilsToast.showToast(context, "请选中商品");
        } else {
            substring = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
        return substring;
    }

    /**
     * Asks the server to set the count of goods content_id to number. Parameters are added only
     * while Constant.mUserData is set; otherwise the map stays empty.
     */
    private void changeCartGoodsNumber(final Context activity, final String content_id, final String number) {
        VolleyRequestManager.add(activity, BeanChangeCartGoodsNumber.class, new VolleyResponseListener<BeanChangeCartGoodsNumber>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    params.put("number", number);
                }
                Log.i("log", "=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanChangeCartGoodsNumber response) {
                // Copies the accepted count into every item whose goods_id matches; the rows are
                // not rebound here.
                for (int i = 0; i < carGoodsData.size(); i++) {
                    if (content_id.equals(carGoodsData.get(i).goods_id)) {
                        carGoodsData.get(i).number = number;
                    }
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "修改购物车商品数量数据失败" + failMsg);
                adapterCartGoodsEdit.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "修改购物车商品数量数据错误" + error);
                adapterCartGoodsEdit.notifyDataSetChanged();
            }
        });

    }


    /**
     * Deletes the given goods ids with their attribute JSON on the server; as in
     * changeCartGoodsNumber, parameters are added only when Constant.mUserData is set.
     */
    private void requestDeleteGoodsCart(Context context, final String content_id, final String attributeId) {
        VolleyRequestManager.add(context, BeanDeleteGoodsCart.class, new VolleyResponseListener<BeanDeleteGoodsCart>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("content_id", content_id);
                    params.put("attribute_id_str", attributeId);
                }
                Log.i("log", "=---------我想要提交参数----------");
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteGoodsCart response) {
                if (response != null) {
                    // Removes the items that are still selected when the reply arrives. After
                    // remove(i), the next item shifts into index i, so i-- makes the loop check
                    // it: if A and B are both selected, A is removed, i returns to 0 and B is
                    // checked next.
                    for (int i = 0; i < carGoodsData.size(); i++) {
                        if(carGoodsData.get(i).isSelected()){
                            carGoodsData.remove(i);
                            i--;
                        }
                    }
                    adapterCartGoodsEdit.notifyDataSetChanged();
                    // Posts the list of remaining items to EventBus subscribers after the rows are
                    // redrawn.
                    EventBus.getDefault().post(new MessageEvent<BeanCartGoodsList.CartGoodsBean>(carGoodsData));
                    UtilsToast.showToast(context, "删除成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failed or errored delete only logs; the list and the selection stay as they
                // were.
                System.out.println(failMsg);
                Log.e("TAG", "删除购物车商品数据失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "删除购物车商品数据错误" + error);
            }
        });
    }
}
