/*
 * Shows a read-only list of the cart goods passed in through the launching Intent, plus a
 * total-count header. onCreate first rebuilds the goods list from numbered Serializable extras,
 * then binds the views and hands that list to the inner adapter. The inner adapter reuses the
 * shared cart row layout, hides its editing controls, and fills each row from one bean. The back
 * button only finishes the activity.
 */
package com.garmeza.fragment.shoppingcartfragment.shoppingcart.shooppingcarDetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.bean.http.shoppingbean.BeanCartGoodsList;

import java.util.ArrayList;

public class CartGoodsDetailActivity extends Activity{
    private ListView goodsList;
    private TextView tv_good_num;
    private ImageButton return_back;
    /**
     * Holds the beans read from the Intent in extra order; the adapter gets this same list
     * instance.
     */
    private ArrayList<BeanCartGoodsList.CartGoodsBean> cartGoodsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_goods_detail);

        cartGoodsList = new ArrayList<>();
        Intent intent= getIntent();
        // picNum sets how many goods extras to read, and commodityTotalNum is only shown in the
        // header. The two are read separately and need not match. Both default to 0 when absent,
        // so a missing picNum gives an empty list.
        int picNum = intent.getIntExtra("picNum", 0);
        int commodityTotalNum = intent.getIntExtra("commodityTotalNum", 0);
        // Reads keys "commodity0" to "commodity{picNum-1}"; for example, picNum 3 reads
        // commodity0, commodity1 and commodity2.
        for (int i = 0; i <picNum ; i++) {
            BeanCartGoodsList.CartGoodsBean cartGoods =(BeanCartGoodsList.CartGoodsBean)intent.getSerializableExtra("commodity" + i);
            cartGoodsList.add(cartGoods);
        }
        goodsList = (ListView) findViewById(R.id.goodsList);
        tv_good_num = (TextView) findViewById(R.id.tv_good_num);
        return_back = (ImageButton) findViewById(R.id.return_back);

        // Shows the total quantity, not the row count; for example, commodityTotalNum 5 renders
        // "共5件".
        tv_good_num.setText("共"+commodityTotalNum+"件");
        goodsList.setAdapter(new MyListAdapter(this,cartGoodsList));

        return_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Adapter over the given list; getCount is the list size, and getView binds one bean per row.
     */
    class MyListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<BeanCartGoodsList.CartGoodsBean> list;
        public MyListAdapter(Context context, ArrayList<BeanCartGoodsList.CartGoodsBean> list) {
            this.context = context;
            this.list = list;
        }
        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and a new one is inflated only when none is given.
            // Every visible field is set again below, so a reused row takes on the new position's
            // data.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.lv_goods, null);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.commodity);
            TextView name = (TextView) convertView.findViewById(R.id.commodityname);
            TextView money = (TextView) convertView.findViewById(R.id.commoditymoney);
            TextView number = (TextView) convertView.findViewById(R.id.commoditynumber);
            // The row layout is shared with the editable cart, so the selection mark, size and +/-
            // controls are hidden to make this list display-only. INVISIBLE keeps their space so
            // the row layout stays the same.
            convertView.findViewById(R.id.lickunselected).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.commoditysize).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.numberadd).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.numberless).setVisibility(View.INVISIBLE);
            BeanCartGoodsList.CartGoodsBean cartGoodsBean = list.get(position);
            Glide.with(context).load(cartGoodsBean.main_image).into(image);
            name.setText(cartGoodsBean.title);
            // Concatenating with "" turns the price into its string form for display.
            money.setText(""+cartGoodsBean.price);
            number.setText(cartGoodsBean.number);


            return convertView;
        }
    }
}
