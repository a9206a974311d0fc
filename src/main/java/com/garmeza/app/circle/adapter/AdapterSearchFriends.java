/*
 * Lists friends with a checkbox, avatar and name, for a SelectFriend screen whose context this
 * adapter requires. Callers fill the backing list with setList and empty it with clearList; both
 * refresh the view. Each bind registers a search-key listener with the SelectFriend. When the key
 * changes, the listener stores it and rebinds every row, so names are redrawn with the key
 * highlighted in blue. Tapping a row toggles its selection; tapping the avatar opens that user's
 * profile.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.circle.SelectFriend;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanFriends;
import com.garmeza.util.StringFormatUtil;
import com.garmeza.view.shoppingview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchFriends extends RecyclerView.Adapter<AdapterSearchFriends.ViewHolder> {

    private Context context;
    public List<BeanFriends.DataBean.FriendListBean> datas;
    public OnMyCheckBoxListener onMyCheckBoxListener;
    private final SelectFriend select;
    /**
     * Latest search key from the SelectFriend listener; it is null until the first key arrives and
     * is passed unchanged to StringFormatUtil on each bind.
     */
    String mkey;

    public void setList(List<BeanFriends.DataBean.FriendListBean> data) {
        // Appends to the existing entries rather than replacing them; call clearList first to
        // start over.
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void clearList() {
        if (datas.size() > 0) {
            datas.clear();
        }
        notifyDataSetChanged();
    }
    public List<BeanFriends.DataBean.FriendListBean> getList() {
        return datas;
    }
    public AdapterSearchFriends(Context context) {
        this.context = context;
        datas=new ArrayList<>();
        // The constructor throws ClassCastException unless the context is a SelectFriend.
        select = (SelectFriend) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_num_dele, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Glide.with(context).load(datas.get(position).getUser_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.managerImg);
        // Re-registered on every bind, so the SelectFriend is handed a new listener object for
        // each row that is bound.
        select.setEditTextListener(new SelectFriend.OnMyEditTextListener() {
            @Override
            public void editListener(String key) {
                mkey=key;
                AdapterSearchFriends.this.notifyDataSetChanged();
            }
        });
        // The checkbox is reset from the model on each bind, because recycled holders keep the
        // previous row's checked state.
        if (datas.get(position).isSelected()) {
            holder.managerCheck.setChecked(true);
        } else {
            holder.managerCheck.setChecked(false);
        }


        holder.rl_allview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the model flag and the checkbox together without a refresh, so the row
                // updates at once.
                if (datas.get(position).isSelected()) {
                    datas.get(position).setSelected(false);
                    holder.managerCheck.setChecked(false);
                } else {
                    datas.get(position).setSelected(true);
                    holder.managerCheck.setChecked(true);
                }
            }
        });

        holder.managerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPeopleActivity.startOtherPeopleActivity(context, datas.get(position).getId());
            }
        });

        // fillColor yields the highlighted name when it returns a result; otherwise the plain name
        // is shown.
        StringFormatUtil colorStr = new StringFormatUtil(context, datas.get(position).getUser_name(),mkey, Color.BLUE).fillColor();
        if(colorStr!=null){
            holder.managerName.setText(colorStr.getResult());
        }else{
            holder.managerName.setText(datas.get(position).getUser_name());
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox managerCheck;
        private CircleImageView managerImg;
        private TextView managerName;
        private RelativeLayout rl_allview;

        public ViewHolder(View itemView) {
            super(itemView);
            managerCheck = (CheckBox) itemView.findViewById(R.id.delete_manager_check);
            managerImg = (CircleImageView) itemView.findViewById(R.id.delete_managerImg);
            managerName = (TextView) itemView.findViewById(R.id.delete_managerName);
            rl_allview = (RelativeLayout) itemView.findViewById(R.id.rl_allview);
        }
    }

    public void setOnMyCheckBoxListener(OnMyCheckBoxListener onMyCheckBoxListener) {
        this.onMyCheckBoxListener = onMyCheckBoxListener;
    }

    public interface OnMyCheckBoxListener {
        void itemCheckBoxListener(int position, boolean flag);
    }
}
