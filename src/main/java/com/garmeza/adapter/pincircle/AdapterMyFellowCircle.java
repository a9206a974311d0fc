/*
 * Lists the circles the user follows. A tap opens CircleHomeActivity with the circle id and type
 * 3, and a long press starts an unfollow. The flow runs from onLongClick to cancleAttention, which
 * shows a confirmation dialog. The dialog's negative button calls cancleAttentionRequest, and on
 * success the row is removed from the list and every row is redrawn. Failure or error only shows a
 * toast and leaves the row in place.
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
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class AdapterMyFellowCircle extends RecyclerView.Adapter<AdapterMyFellowCircle.MyFellowCircleViewHolder> {
    private Context context;
    /**
     * Stored by reference from the constructor. A successful unfollow removes from this same list
     * object, so the caller's list shrinks too.
     */
    private List<BeanMyCreateCircle.DataBeancreator> list;

    public AdapterMyFellowCircle(Context context, List<BeanMyCreateCircle.DataBeancreator> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyFellowCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyFellowCircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_home_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyFellowCircleViewHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        GlideUtils.loadImage(context, list.get(position).getImage(), holder.avatar, "", UtilDpOrPx.dip2px(context, 36), UtilDpOrPx.dip2px(context,  36));
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", 3);
                // Opened with plain startActivity, so no result comes back to this adapter.
                context.startActivity(intent);
            }
        });
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                cancleAttention(list.get(position).getId(), position);
                // Returning true consumes the long press, so lifting the finger does not also
                // run the tap listener and open the circle.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    private void cancleAttention(final String id, final int position) {
        // One listener serves both dialog buttons. Only BUTTON_NEGATIVE sends the request, and the
        // other button does nothing here.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        cancleAttentionRequest(id, position);
                        break;
                }
            }
        };
        UtilsShowWindow.showDialog(context, "", "是否取消关注？","是","否",listener,listener);
    }


    /**
     * id and position are captured by the listener and read later, when the params are built and
     * when the reply arrives.
     */
    public void cancleAttentionRequest(String id, final int position) {

        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                // Removes by the position captured at long-press time, then redraws all rows. For
                // example, unfollowing position 2 of 5 leaves 4 rows, with the former rows 3 and 4
                // moved up.
                list.remove(position);
                AdapterMyFellowCircle.this.notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // A server-reported failure and a Volley error get different toasts, and neither
                // changes the list.
                UtilsToast.showToast(context, "取消关注失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "取消关注出现错误");
            }
        };
        VolleyRequestManager.add(context, BeanUploadAttention.class, mResponseListener);
    }

    class MyFellowCircleViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView avatar;
        LinearLayout item;

        public MyFellowCircleViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_circle_home_popup_tv);
            avatar = (ImageView) itemView.findViewById(R.id.item_circle_home_popup_iv);
            item = (LinearLayout) itemView.findViewById(R.id.mycircle_item);
        }
    }
}
