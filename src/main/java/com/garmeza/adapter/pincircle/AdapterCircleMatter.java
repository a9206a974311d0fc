/*
 * Shows a circle's matters as cards with a delete icon, and opens a detail screen when a card is
 * tapped. The type passed to the constructor decides whether the delete icon is visible. Deleting
 * sends a request for the matter's id. On success, that matter is removed from the adapter's list
 * and all rows are refreshed.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityMatterDetail;
import com.garmeza.bean.http.circle.BeanCircleMatter;
import com.garmeza.bean.http.circle.BeanDeleteMatter;
import com.garmeza.common.Constant;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class AdapterCircleMatter extends RecyclerArrayAdapter<BeanCircleMatter.DataBean> {


    private Context mContext;
    /**
     * Only 1 and 4 show the delete icon; every other value hides it.
     */
    private int type;

    public AdapterCircleMatter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleMatterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_circle_matter, parent, false));
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        CircleMatterViewHolder viewHolder = (CircleMatterViewHolder) holder;
        viewHolder.name.setText(mObjects.get(position).getEncircle_matter());
        if (type == 1 || type == 4) {
            viewHolder.delete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so row layout is the same for every type.
            viewHolder.delete.setVisibility(View.INVISIBLE);
        }
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time; deleteMatter resolves the item from
                // it immediately.
                deleteMatter(mObjects.get(position).getId(), position);
            }
        });
        viewHolder.matter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the matter text, not its id.
                ActivityMatterDetail.start(mContext, mObjects.get(position).getEncircle_matter());
            }
        });

    }

    class CircleMatterViewHolder extends BaseViewHolder<BeanCircleMatter.DataBean> {


        /**
         * These lookups run as field initializers after super(itemView), so itemView is already
         * set when $ is called.
         */
        TextView name = (TextView) $(R.id.item_circle_matter_name);
        ImageView delete = (ImageView) $(R.id.item_circle_matter_delete);
        CardView matter = (CardView) $(R.id.item_circle_matter);

        public CircleMatterViewHolder(View itemView) {
            super(itemView);
        }


    }

    private void deleteMatter(final String matterId, final int position) {
        // The item itself is kept, not just its index, so success removes this matter even if rows
        // shifted while the request was pending.
        final BeanCircleMatter.DataBean item = mObjects.get(position);
        VolleyResponseListener<BeanDeleteMatter> mResponseListener = new VolleyResponseListener<BeanDeleteMatter>() {

            @Override
            public void configParams(Map<String, String> params) {

                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_matter_id", matterId);


                Log.e("tag", "------deletematter------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteMatter response) {
                // After the removal, the full refresh rebinds every row so each click
                // listener captures its row's new index.
                int index = mObjects.indexOf(item);
                // indexOf gives -1 when the matter is no longer in the list, and then nothing is
                // removed.
                if (index >= 0) {
                    remove(index);
                }
                notifyDataSetChanged();
                UtilsToast.showToast(mContext, "删除成功");
                Log.e("tag", "---ssss---getCircleRecommend---");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failure shows the server's message; a transport error below shows a fixed
                // message instead.
                UtilsToast.showToast(context, failMsg);
                Log.e("tag", "---fff--getCircleRecommend-" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsToast.showToast(context, "数据加载失败");
                Log.e("tag", "---error---getCircleRecommend---" + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteMatter.class, mResponseListener);

    }
}
