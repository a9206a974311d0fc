/*
 * Lists user addresses in a ListView, each row showing name, phone and a joined full address, with
 * edit and delete buttons. Edit opens ActivityEditUserAddress for result with request code 22 and
 * passes the row's bean as the "address" extra. That launch needs the adapter's Context to be an
 * Activity. Delete hands the row position to an optional DeleteAddress callback, so the host
 * decides what removal means.
 */
package com.garmeza.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeza.R;
import com.garmeza.bean.http.BeanUserAddressList;
import com.garmeza.fragment.shoppingcartfragment.RecepitAddress.ActivityEditUserAddress;

import java.util.List;

public class AdapterAddressList extends BaseAdapter {
    private List<BeanUserAddressList.DataBean.AddressListBean> list;
    private Context context;

    public AdapterAddressList(Context context, List<BeanUserAddressList.DataBean.AddressListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read with no check.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes when items before it are added or
        // removed.
        return position;
    }

    class ViewHolder {
        TextView address_name;
        TextView address_phone;
        TextView address_content;
        ImageView address_delete;
        ImageView edit_address;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its child views looked up only once, then cached in the tag. A
        // recycled convertView just gets new data.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_address_list, null);
            holder.address_name = (TextView) convertView.findViewById(R.id.address_name);
            holder.address_phone = (TextView) convertView.findViewById(R.id.address_phone);
            holder.address_content = (TextView) convertView.findViewById(R.id.address_content);
            holder.address_delete = (ImageView) convertView.findViewById(R.id.address_delete);
            holder.edit_address = (ImageView) convertView.findViewById(R.id.edit_address);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BeanUserAddressList.DataBean.AddressListBean addressListBean = list.get(position);
        holder.address_name.setText(addressListBean.getUser_name());
        holder.address_phone.setText(addressListBean.getUser_mobile());
        // The parts are joined with no separator, so province "A", city "B", area "C" and "12
        // Road" become "ABC12 Road". A null part shows as the text "null".
        String fullAddress = addressListBean.getUser_province_name() + addressListBean.getUser_city_name() + addressListBean.getUser_area_name() + addressListBean.getUser_address();
        holder.address_content.setText(fullAddress + "");
        holder.edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityEditUserAddress.class);
                // The bean goes in as an Intent extra, so its type must fit a putExtra overload
                // such as Serializable or Parcelable.
                intent.putExtra("address", addressListBean);
                ((Activity) context).startActivityForResult(intent,22);
            }
        });

        holder.address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, delete taps do nothing.
                if (deleteAddress != null) {
                    deleteAddress.deleteAddressItem(position);
                }
            }
        });


        return convertView;
    }

    /**
     * Assigned through setDeleteAddress; it receives the tapped row's position.
     */
    public DeleteAddress deleteAddress;

    public interface DeleteAddress {
        void deleteAddressItem(int position);
    }

    public void setDeleteAddress(DeleteAddress deleteAddress) {
        this.deleteAddress = deleteAddress;
    }
}
