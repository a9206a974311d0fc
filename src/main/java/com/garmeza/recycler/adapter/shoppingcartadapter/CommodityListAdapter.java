/*
 * Backs a list of cart rows with a plain list: a row layout is inflated only when no recycled view
 * is offered, and every row's select, add and subtract buttons report to this adapter's one
 * onClick. Add and subtract carry their row's count TextView as a tag, and onClick reads that tag,
 * parses the number, changes it by one and writes it back. Only the shown count text changes; the
 * backing list is read for size and items but never modified here.
 */
package com.garmeza.recycler.adapter.shoppingcartadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeza.R;

import java.util.List;

/**
 * Single click listener for every row's select, add and subtract buttons; the view fields hold
 * whichever row was inflated last, so add and subtract find their row's count through their tag.
 */
public class CommodityListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List list;
    /**
     * Filled from the clicked button's tag at the start of each onClick, so it only ever points at
     * the count of the row last clicked.
     */
    private TextView commoditynumber = null;
    private ImageButton lickunselected;
    private ImageView commodity;
    private TextView commodityname;
    private TextView commoditysize;
    private TextView commoditymoney;
    private TextView commoditynumber1;
    private ImageButton numberadd;
    private ImageButton numberless;
    public CommodityListAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Row count follows the size of the list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Views and listeners are set up only on inflation; a recycled view comes back with
            // the listeners and tags from when it was first inflated, and no row text is filled
            // from list data here.
            view = View.inflate(context, R.layout.lv_goods, null);
            lickunselected =(ImageButton) view.findViewById(R.id.lickunselected);
            commodity = (ImageView) view.findViewById(R.id.commodity);
            commodityname =(TextView) view.findViewById(R.id.commodityname);
            commoditysize =(TextView) view.findViewById(R.id.commoditysize);
            commoditymoney =(TextView) view.findViewById(R.id.commoditymoney);
            commoditynumber1 =(TextView) view.findViewById(R.id.commoditynumber);
            numberadd =(ImageButton) view.findViewById(R.id.numberadd);
            numberless =(ImageButton) view.findViewById(R.id.numberless);
           lickunselected.setOnClickListener(this);
            numberadd.setOnClickListener(this);
            numberless.setOnClickListener(this);
            // The tag ties both buttons to this row's count view, because the commoditynumber1
            // field is overwritten by the next inflated row.
            numberadd.setTag(commoditynumber1);
            numberless.setTag(commoditynumber1);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        // The select button gets no tag and has no case in the switch, so its clicks change
        // nothing.
        commoditynumber = (TextView) view.getTag();
        switch (view.getId()) {
            case R.id.numberless:
                // The count text must parse as an integer, otherwise parseInt throws
                // NumberFormatException.
                int commoditynumberno = Integer.parseInt(commoditynumber.getText().toString());
                // The count only goes down while it is above 1, so it never drops below 1.
                if (commoditynumberno > 1) {
                    commoditynumberno--;
                    commoditynumber.setText(String.valueOf(commoditynumberno));
                } else {
                    // Reached when the count is 1 or less, e.g. "1" stays "1" and a short toast is
                    // shown instead.
                    Toast.makeText(context, "数量无法为0", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.numberadd:
                int commoditynumberyes = Integer.parseInt(commoditynumber.getText().toString());
                // No upper bound: "3" becomes 4 and is written back as "4".
                commoditynumberyes++;
                commoditynumber.setText(String.valueOf(commoditynumberyes));
                break;
        }

    }
}
