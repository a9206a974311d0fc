/*
 * Binds one order group per row: shop name, shipping and freight texts, item count, price and a
 * nested list of the group's goods. Each row also has an editable leave-message field. Text typed
 * there is written back into the bound GoodsBean, so the caller can read each group's message from
 * its data list after editing.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garmeza.R;
import com.garmeza.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.GoodsBean, BaseViewHolder> {

	private Context context;
	/**
	 * Holds only the goods adapter made for the most recently bound row, because each bind
	 * replaces it.
	 */
	private OrderGoodsListAdapter goodsListAdapter;

	public OrderListAdapter(int layoutResId, @Nullable List<OrderListBean.DataBean.GoodsBean> data, Context context) {
		super(layoutResId, data);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final OrderListBean.DataBean.GoodsBean item) {
		TextView tv_form_shop_name = helper.getView(R.id.tv_form_shop_name);
		RecyclerView rv_goods = helper.getView(R.id.rv_goods);
		TextView tv_pay_all_shipping = helper.getView(R.id.tv_pay_all_shipping);
		TextView tv_freight = helper.getView(R.id.tv_freight);
		EditText et_leave_message = helper.getView(R.id.et_leave_message);
		TextView tv_all_money = helper.getView(R.id.tv_all_money);
		TextView tv_goods_size = helper.getView(R.id.tv_goods_size);

		// A new layout manager and goods adapter are created on every bind, so a recycled row
		// shows only the current group's goods.
		rv_goods.setLayoutManager(new LinearLayoutManager(context));
		goodsListAdapter = new OrderGoodsListAdapter(R.layout.item_goods, item.getGoods_info(), context);
		rv_goods.setAdapter(goodsListAdapter);

		tv_form_shop_name.setText("来自" + "\"" + item.getBusiness_name() + "\"商户");
		tv_pay_all_shipping.setText("购买满" + item.getShipping() + "包邮");
		tv_freight.setText("运费：" + item.getFreight() + "元");
		tv_goods_size.setText("共" + item.getGoods_numbers() + "件商品  价格(不含运费):");
		// Appending an empty string makes the argument a string whatever the getter returns, so
		// setText never reads it as a resource id.
		tv_all_money.setText(item.getGoods_price() + "");

		// The field is reused across rows, so the watcher from its previous bind is kept in a tag
		// and detached first. Otherwise setText below would fire it and write this row's text into
		// the earlier item, and later typing would update several items.
		Object oldWatcher = et_leave_message.getTag(R.id.et_leave_message);
		if (oldWatcher instanceof TextWatcher) {
			et_leave_message.removeTextChangedListener((TextWatcher) oldWatcher);
		}
		et_leave_message.setText(item.getLeave_message());
		TextWatcher watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit overwrites the message of the item bound at this moment.
				item.setLeave_message(s.toString());
			}
		};
		et_leave_message.addTextChangedListener(watcher);
		// Saved so the next bind of this view can find and detach it.
		et_leave_message.setTag(R.id.et_leave_message, watcher);
	}
}
