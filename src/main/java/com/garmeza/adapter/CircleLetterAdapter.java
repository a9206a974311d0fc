/*
 * Lists circle letters, showing each either as a collapsed new-letter header with its time or as
 * the full letter with sender, content, recipient and time. setList replaces the data and
 * refreshes; until it is called, the list counts as empty. Tapping a collapsed header expands it
 * in place and reports the letter as read through setRead, whose server response is ignored.
 */
package com.garmeza.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.bean.CircleLetterBean;
import com.garmeza.bean.CircleLetterReadBean;
import com.garmeza.common.Constant;
import com.garmeza.util.TimeUtilsMine;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

public class CircleLetterAdapter extends RecyclerView.Adapter<CircleLetterAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private  List<CircleLetterBean.DataBean.EncircleLetterListBean> mList;

    public CircleLetterAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }
    public void setList(List<CircleLetterBean.DataBean.EncircleLetterListBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public CircleLetterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_circle_letter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleLetterAdapter.ViewHolder holder, int position) {
        final  CircleLetterBean.DataBean.EncircleLetterListBean bean = mList.get(position);
        if(bean != null){
            String isRead = bean.getIs_read();
            // When is_read is null or empty, nothing is set and no click listener is attached, so
            // the row keeps whatever its recycled view last showed.
            if(!TextUtils.isEmpty(isRead)){
                // is_read：0 未读，1 已读
                //未读
                if(isRead.equals("0")){
                    holder.letterHeadAll.setVisibility(View.VISIBLE);
                    holder.letterBottomAll.setVisibility(View.GONE);
                    holder.letterHeadContent.setText("最新圈内信"+TimeUtilsMine.timesTwo(bean.getAdd_time()));
                }else{//已读
                    holder.letterHeadAll.setVisibility(View.GONE);
                    holder.letterBottomAll.setVisibility(View.VISIBLE);
                    holder.letterFromCall.setText(bean.getFrom_call());
                    // Eight leading spaces indent the first line of the letter body; the expanded
                    // click path applies the same prefix.
                    holder.letterContent.setText("        "+bean.getContent());
                    holder.letterToCall.setText(bean.getTo_call());
                    holder.letterTime.setText(TimeUtilsMine.timesTwo(bean.getAdd_time()));
                }
                // The listener is attached for read rows too, but there the header is hidden and
                // cannot be tapped.
                holder.letterHeadAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.letterHeadAll.setVisibility(View.GONE);
                        holder.letterBottomAll.setVisibility(View.VISIBLE);
                        holder.letterFromCall.setText(bean.getFrom_call());
                        holder.letterContent.setText("        "+bean.getContent());
                        holder.letterToCall.setText(bean.getTo_call());
                        holder.letterTime.setText(TimeUtilsMine.timesTwo(bean.getAdd_time()));
                        // Only the views change here; bean's is_read stays "0", so the row shows
                        // the collapsed header again if it is rebound before the list is reloaded.
                        setRead(bean.getEncircle_id(),bean.getId());
                    }
                });
            }

        }
    }
    @Override
    public int getItemCount() {
        // A null list, which is the state before setList, counts as zero rows.
        return mList == null ? 0 : mList.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout letterHeadAll;
        private TextView letterHeadContent;
        private LinearLayout letterBottomAll;
        private TextView letterToCall;
        private TextView letterContent;
        private TextView letterFromCall;
        private TextView letterTime;
        public ViewHolder(View itemView) {
            super(itemView);
            letterHeadAll = itemView.findViewById(R.id.item_circle_letter_head);
            letterHeadContent = itemView.findViewById(R.id.item_circle_letter_head_content);
            letterBottomAll = itemView.findViewById(R.id.item_circle_letter_bottom_content);
            letterToCall = itemView.findViewById(R.id.item_circle_letter_to_call);
            letterContent = itemView.findViewById(R.id.item_circle_letter_content);
            letterFromCall = itemView.findViewById(R.id.item_circle_letter_from_call);
            letterTime = itemView.findViewById(R.id.item_circle_letter_time);
        }
    }
    /**
     * Posts the read mark for one letter in one circle. Parameters are added only when a user is
     * logged in, and all three outcomes are ignored, so a failed mark is neither retried nor shown
     * to the user.
     */
    private void setRead(final String circleId,final String encircleLetterId) {
        VolleyRequestManager.add(mContext, CircleLetterReadBean.class, new VolleyResponseListener<CircleLetterReadBean>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id",circleId);
                    params.put("encircle_letter_id",encircleLetterId);
                }
            }

            @Override
            public void onSuccessResponse(Context context, CircleLetterReadBean response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
            }
        });
    }
}
