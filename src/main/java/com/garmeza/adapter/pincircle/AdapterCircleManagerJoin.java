/*
 * Lists circle members in a RecyclerView and, when a row is tapped, opens a bottom popup of member
 * actions over a dimmed host window. Each tap calls showOne, which builds a fresh PopupWindow and
 * stores its action views in fields. Only after that does the row's click handler attach listeners
 * to those views, so that order must stay. backgroundAlpha dims or restores the host Window passed
 * to the constructor. Removing a member sends a request through deleteCircleFriends; on success
 * the row position goes to the Getdata callback, and the list itself is left unchanged here.
 */
package com.garmeza.adapter.pincircle;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.circle.BeanCircleFriends;
import com.garmeza.bean.http.circle.BeanDeleteCircleFriends;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsShowWindow;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;

import java.util.List;
import java.util.Map;

public class AdapterCircleManagerJoin extends RecyclerView.Adapter<AdapterCircleManagerJoin.JoinViewHolder> {
    private Context context;
    /**
     * Replaced on every tap by showOne; the action view fields below always belong to the latest
     * popup.
     */
    private PopupWindow mPopupWindow;
    private int mWith;
    private int mHeight;
    private List<BeanCircleFriends.DataBean.EncircleUserInfoBean> list;
    private LinearLayout sendMessage;
    private LinearLayout personal;
    private LinearLayout delete;
    private LinearLayout change;
    private TextView cancle;
    private String mEncircleId;
    /**
     * Anchor for showAtLocation; the popup is placed at the bottom of this view's window.
     */
    private View mView;
    /**
     * Host window whose alpha backgroundAlpha changes to dim the screen behind the popup.
     */
    private Window mWindow;
    private int is_create;
    private int is_manger;
    private Getdata getdata;

    public void setGetdata(Getdata getdata) {
        this.getdata = getdata;
    }

    public AdapterCircleManagerJoin(Context context, List<BeanCircleFriends.DataBean.EncircleUserInfoBean> list, Window mWindow, View mView, String mEncircleId, int is_manger, int is_create) {
        this.context = context;
        this.list = list;
        this.mWindow = mWindow;
        this.mView = mView;
        this.mEncircleId = mEncircleId;
        this.is_create = is_create;
        this.is_manger = is_manger;
    }

    @Override
    public JoinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JoinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_manager_join_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final JoinViewHolder holder, final int position) {
        // Every bound row gets the same alpha, so a recycled view needs no reset.
        holder.view.setAlpha(0.7f);
        // A non-null avatar URL is loaded with every disk cache strategy; a null one goes to Glide
        // without a cache setting.
        if (list.get(position).getEncircle_user_avatar() != null) {
            Glide.with(context).load(list.get(position).getEncircle_user_avatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avar);

        } else {
            Glide.with(context).load(list.get(position).getEncircle_user_avatar()).into(holder.avar);
        }
        if (list.get(position).getEncircle_user_name() != null) {
            holder.name.setText(list.get(position).getEncircle_user_name());
        } else {
            // An empty string is set so a recycled row doesn't keep the previous member's name.
            holder.name.setText("");
        }
        holder.itemJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row stays highlighted while its popup is open; the dismiss listener below
                // restores the normal color.
                holder.itemJoin.setBackgroundColor(Color.parseColor("#4A90E2"));
                // showOne must run first: it creates the popup and assigns cancle, personal,
                // sendMessage, delete and change, which the listeners below are attached to.
                showOne();

                //取消
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
                //popwindow消失时恢复item背景
                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        holder.itemJoin.setBackgroundColor(Color.parseColor("#37465C"));
                        backgroundAlpha(1f);
                    }
                });
                personal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the index captured when this row was bound.
                        OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_id());
                        mPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
                sendMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BeanCircleFriends.DataBean.EncircleUserInfoBean bean = list.get(position);
                        mPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @TargetApi(17)
                    public void onClick(View v) {
                        // The removal request, popup dismissal and alpha restore run in the dialog
                        // listener, not on the tap itself.
                        UtilsShowWindow.showDialog(context, "移除提示", "是否移除该圈友", "返回", "确定", null, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        deleteCircleFriends(position);
                                        mPopupWindow.dismiss();
                                        backgroundAlpha(1f);
                                    }
                                }
                        );
                    }
                });

                change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopupWindow.dismiss();
                        backgroundAlpha(1f);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds a new popup on every call with wrap-content height and a width of the display width
     * minus 40 pixels, e.g. a 1080-pixel display gives 1040, and shows it at the bottom of mView's
     * window.
     */
    public void showOne() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWith = wm.getDefaultDisplay().getWidth();
        View poppupView = LayoutInflater.from(context).inflate(R.layout.circle_manager_join_popwindow, null);
        mPopupWindow = new PopupWindow(poppupView);
        change = poppupView.findViewById(R.id.circle_manager_pop_join_change);
        sendMessage = poppupView.findViewById(R.id.circle_manager_pop_join_sendnessage);
        personal = poppupView.findViewById(R.id.circle_manager_pop_join_person);
        delete = poppupView.findViewById(R.id.circle_manager_pop_join_dele);
        cancle = poppupView.findViewById(R.id.pop_circle_manager_join_cancle);
        mPopupWindow.setWidth(mWith - 40);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a transparent background drawable, so a touch
        // outside the popup can dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        mPopupWindow.update();
        mPopupWindow.setAnimationStyle(R.style.popupwind_membermanage);
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        // The window is only dimmed once the popup is actually showing.
        if (mPopupWindow.isShowing()) {
            backgroundAlpha(0.5f);
        }
        // Default dismiss handling; the row click handler overrides it right after this method
        // returns.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Writes the alpha into the host window's attributes, 0.5 while the popup is up and 1 once it
     * goes away.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mWindow.setAttributes(lp);
    }

    class JoinViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView avar;
        LinearLayout itemJoin;
        LinearLayout view;

        public JoinViewHolder(View itemView) {
            super(itemView);
            avar = itemView.findViewById(R.id.item_circle_manager_rv_image);
            name = itemView.findViewById(R.id.item_circle_manager_join_name);
            view = itemView.findViewById(R.id.item_circle_manager_view);
            itemJoin = itemView.findViewById(R.id.item_circle_manager_join_ll);
        }
    }

    /**
     * Requests removal of the member at position from circle mEncircleId on behalf of the
     * logged-in user.
     */
    public void deleteCircleFriends(final int position) {
        VolleyResponseListener<BeanDeleteCircleFriends> mResponseListener = new VolleyResponseListener<BeanDeleteCircleFriends>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("encircle_id", mEncircleId);
                params.put("login_user_id", Constant.mUserData.id);
                // The member id is read when the parameters are built, so the list must still hold
                // that member at position by then.
                params.put("user_id", list.get(position).getUser_id());
                Log.i("log", "-------deletecircle--parmas----" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleFriends response) {
                // setGetdata must have been called before this point, since the callback is used
                // without a null check.
                getdata.setSta(position);
                Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show();
                Log.i("log", "-------delete--success----");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanDeleteCircleFriends.class, mResponseListener);

    }

    /**
     * Receives the index of a member the server confirmed as removed, so the owner can update its
     * list.
     */
    public interface Getdata {
        void setSta(int position);
    }
}
