/*
 * Lists the circles the user has joined in a RecyclerView, with each row showing a name and an
 * avatar. A tap opens CircleHomeActivity for that circle with type 2. A long press asks for
 * confirmation through cancleJoin, and only after confirmation does cancelJoinRequest queue a
 * leave request through VolleyRequestManager. On success, the row is removed from the list passed
 * to the constructor and every row is redrawn. On failure or a network error, only a toast is
 * shown.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanMyCreateCircle;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.bean.http.circle.BeanSecedeEncircle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * 展示我加入的圈子列表
 */

public class AdapterMyJoinCircle extends RecyclerView.Adapter<AdapterMyJoinCircle.MyJoinCircleViewHolder> {

    private Context context;
    /**
     * Stored as the caller's own reference, so this list is both what the rows show and what
     * cancelJoinRequest removes entries from.
     */
    private List<BeanMyCreateCircle.DataBeancreator> list;

    public AdapterMyJoinCircle(Context context, List<BeanMyCreateCircle.DataBeancreator> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyJoinCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyJoinCircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_home_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(MyJoinCircleViewHolder holder, final int position) {

        holder.name.setText(list.get(position).getName());
        // The avatar is requested at 36dp square, converted to pixels for the current screen
        // density.
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.avatar, "", UtilDpOrPx.dip2px(context, 36), UtilDpOrPx.dip2px(context, 36));

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id",list.get(position).getId());
                // Type 2 marks the joined-circle entry point; the managed-circle adapter opens the
                // same activity with type 1.
                intent.putExtra("type",2);
                context.startActivity(intent);
            }
        });

        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returning true consumes the long press. The dialog is still shown
                // first.
                cancleJoin(list.get(position).getId(), position);
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return list == null ? 0 : list.size();
    }


    class MyJoinCircleViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView avatar;
        LinearLayout item;

        public MyJoinCircleViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_circle_home_popup_tv);
            avatar = (ImageView) itemView.findViewById(R.id.item_circle_home_popup_iv);
            item = (LinearLayout) itemView.findViewById(R.id.mycircle_item);
        }
    }

    /**
     * 是否退出圈子
     *
     * @param id
     */
    private void cancleJoin(final String id, final int position) {

        // One listener is passed for both dialog buttons, so the switch decides the outcome: only
        // BUTTON_NEGATIVE starts the leave request, and any other button value falls to the
        // default branch and does nothing.
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        cancelJoinRequest(id, position);

                        break;
                    default:
                        break;
                }
            }
        };
        UtilsShowWindow.showDialog(context, "", "是否退出圈子？", "是", "否", listener, listener);
    }

    /**
     * 圈子退出的请求
     *
     * @param id
     * @param position
     */
    public void cancelJoinRequest(final String id, final int position) {

        // The listener supplies both the request parameters and the result handling; the request
        // itself is queued by VolleyRequestManager.add at the end of this method.
        VolleyResponseListener<BeanSecedeEncircle> mResponseListener = new VolleyResponseListener<BeanSecedeEncircle>() {

            @Override
            public void configParams(Map<String, String> params) {
                // Requires Constant.mUserData to be populated, since its id is read here when the
                // parameters are built.
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanSecedeEncircle response) {

                // Removes the entry at the position captured when the row was bound;
                // notifyDataSetChanged then rebinds every row, so rows after it get click handlers
                // with their new positions.
                list.remove(position);
                notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A failure reported by the server and a transport-level VolleyError get different
                // toasts, and neither changes the list.
                UtilsToast.showToast(context, "退出失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "退出出现错误");
            }
        };

        VolleyRequestManager.add(context, BeanSecedeEncircle.class, mResponseListener);
    }
}
