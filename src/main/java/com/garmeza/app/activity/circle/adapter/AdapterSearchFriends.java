/*
 * Lists users found by a friend search, each row showing a checkbox that reflects the bean's
 * selected flag, the avatar, and the name with the current search key drawn in blue. The context
 * must be a SelectFriend activity. Every bind hands that activity a listener that stores typed
 * text in mkey and rebinds all rows, so the highlight follows the text. Checkbox changes go to
 * onMyCheckBoxListener with the row position and new state, and tapping an avatar opens that
 * user's personal page.
 */
package com.garmeza.app.activity.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.activity.circle.SelectFriend;
import com.garmeza.app.personal.ActivityPersonalNew;
import com.garmeza.bean.http.BeanCommendUsers;
import com.garmeza.util.StringFormatUtil;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.List;

public class AdapterSearchFriends extends RecyclerView.Adapter<AdapterSearchFriends.ViewHolder> {
    private Context context;
    /**
     * Set by casting the constructor's context, so passing any other kind of Context throws
     * ClassCastException.
     */
    private final SelectFriend select;
    /**
     * Shared by all rows; it stays null until the activity reports text for the first time.
     */
    String mkey;

    public List<BeanCommendUsers.DataBean> datas; //数据

    public AdapterSearchFriends(Context context, List<BeanCommendUsers.DataBean> datas) {
        this.context = context;
        this.datas = datas;
        select = (SelectFriend) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_num_dele, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // setChecked fires the change listener whenever the value differs from the recycled view's
        // old state, so onMyCheckBoxListener also hears changes caused by binding.
        holder.managerCheck.setChecked(datas.get(position).isSelected());
        // ALL keeps both the original image and the resized result in Glide's disk cache.
        Glide.with(context).load(datas.get(position).getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.managerImg);

        // The listener is handed over again on every bind; each call stores the text and rebinds
        // every row so the highlight is redrawn.
        select.setEditTextListener(new SelectFriend.OnMyEditTextListener() {
            @Override
            public void editListener(String str) {
                mkey = str;
                notifyDataSetChanged();
            }
        });
        // The name, the key and Color.BLUE go to StringFormatUtil; when fillColor gives null, the
        // plain name is shown instead.
        StringFormatUtil stringFormatUtil = new StringFormatUtil(context, datas.get(position).getUser_name(), mkey, Color.BLUE);
        StringFormatUtil colorStr = stringFormatUtil.fillColor();
        if (colorStr != null) {
            holder.managerName.setText(colorStr.getResult());
        } else {
            holder.managerName.setText(datas.get(position).getUser_name());
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CircleImageView managerImg;//成员头像
        private TextView managerName;//成员名字
        private CheckBox managerCheck;//成员多选

        public ViewHolder(View itemView) {
            super(itemView);
            managerCheck = (CheckBox) itemView.findViewById(R.id.delete_manager_check);
            managerImg = (CircleImageView) itemView.findViewById(R.id.delete_managerImg);
            managerName = (TextView) itemView.findViewById(R.id.delete_managerName);

            //勾选状态变化时回调
            managerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // This call has no null check, so setOnMyCheckBoxListener must run before any
                    // checked change, including ones caused by binding.
                    onMyCheckBoxListener.itemCheckBoxListener(getAdapterPosition(), isChecked);
                }
            });

            //点击至个人页面
            managerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentPerson = new Intent(context, ActivityPersonalNew.class);
                    // The bean's id is sent under "user_id", looked up by the holder's position at
                    // click time.
                    intentPerson.putExtra("user_id",datas.get(getAdapterPosition()).getId());
                    context.startActivity(intentPerson);
                }
            });
        }
    }

    public OnMyCheckBoxListener onMyCheckBoxListener;

    /**
     * Gets the adapter position and the new checked state each time a row's checkbox changes.
     */
    public interface OnMyCheckBoxListener {
        void itemCheckBoxListener(int position, boolean isCheckBox);
    }

    public void setOnMyCheckBoxListener(OnMyCheckBoxListener onMyCheckBoxListener) {
        this.onMyCheckBoxListener = onMyCheckBoxListener;
    }

}
