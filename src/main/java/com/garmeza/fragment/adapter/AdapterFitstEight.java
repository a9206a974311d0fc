/*
 * Shows a list of circles. Each row has a name, a description, a rounded avatar, a banner under a
 * dark top-to-bottom gradient, a nested horizontal list of content images and a follow button.
 * Tapping the follow button sends a follow request through circleAttention, and the button is
 * hidden when that request succeeds. Tapping the avatar copies the circle's fields into adapter
 * fields and opens ActivityCircleVisitors with them as extras, picking a type value from the
 * user's membership and role in that circle.
 */
package com.garmeza.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCircleVisitors;
import com.garmeza.bean.http.circle.BeanCircleList;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public  class  AdapterFitstEight extends RecyclerView.Adapter<AdapterFitstEight.ViewHolder> {
    private Context context;
    public List<BeanCircleList.DataBean> datas;
    /**
     * One gradient, from black at alpha 150 to transparent, is built once and set as the
     * background of every row's overlay layout.
     */
    GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{Color.argb(150, 0, 0, 0), Color.alpha(0)});
    /**
     * These fields are overwritten on each avatar tap just before they go into the intent, so they
     * always hold the last tapped circle.
     */
    private int id;
    private String mName;
    private String bannnerImage;
    private String describing;
    private int is_encircle_worker;
    private int is_manger;
    private String mAvatar;
    private int is_create;
    private Getdata getdata;

    public AdapterFitstEight(Context context, List<BeanCircleList.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the root's layout params from the XML are not
        // applied against the RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_firest_eight, null);
        return new ViewHolder(inflate);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (datas != null) {
            holder.name.setText(datas.get(position).getName());
            holder.des.setText(datas.get(position).getDscribing_content());
            Glide.with(context).load(datas.get(position).getImage()).placeholder(R.drawable.ic_default).bitmapTransform(new RoundedCornersTransformation(context,10,0, RoundedCornersTransformation.CornerType.ALL)).into(holder.avatar);
            Glide.with(context).load(datas.get(position).getBanner_image()).placeholder(R.drawable.ic_default).into(holder.background);
            holder.rv.setBackgroundDrawable(grad);
            List<BeanCircleList.DataBean.ContentInfoBean> content_info = datas.get(position).getContent_info();
            // A new inner adapter and layout manager are made on every bind, so a recycled row
            // drops the previous circle's content list.
            final AdapterRecommendContent adapterRecommendContent = new AdapterRecommendContent(context, content_info);
            holder.recomend_newlist.setAdapter(adapterRecommendContent);
            holder.recomend_newlist.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            // Visibility is reset on every bind because a successful follow hides this view, and a
            // recycled holder would otherwise stay hidden.
            holder.attention.setVisibility(View.VISIBLE);
            holder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the id of the item at the bound position as a string, and passes this
                    // holder's button so the success callback can hide it.
                    circleAttention(datas.get(position).getId()+"",holder.attention);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size() ;
    }


   /**
    * Looks up the row's views once and attaches the avatar tap handler, which reads the item
    * through getAdapterPosition at tap time.
    */
   class ViewHolder extends RecyclerView.ViewHolder {
       TextView name;
       TextView des;
       ImageView background;
       RecyclerView recomend_newlist;
       ImageView avatar;
       RelativeLayout rv;
       TextView attention;
       ImageView image1;
       ImageView image2;
       ImageView image3;
       TextView nameTitle;
       public ViewHolder(View itemView) {
           super(itemView);
           name = (TextView) itemView.findViewById(R.id.home_recommend_name);
           des = (TextView) itemView.findViewById(R.id.home_recommend_des);
           background = (ImageView) itemView.findViewById(R.id.home_recommend_background);
           recomend_newlist = (RecyclerView) itemView.findViewById(R.id.recomend_newlist);
           avatar = (ImageView) itemView.findViewById(R.id.home_recommend_avatar);
           attention = (TextView) itemView.findViewById(R.id.home_circle_attention);
           rv = (RelativeLayout) itemView.findViewById(R.id.home_recommend_circle_rv);
           avatar.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Ids are parsed as ints, so a non-numeric id throws NumberFormatException. The
                   // manager and creator flags are turned into strings and parsed back to ints.
                   id = Integer.parseInt(datas.get(getAdapterPosition()).getId());
                   mName = datas.get(getAdapterPosition()).getName();
                   bannnerImage = datas.get(getAdapterPosition()).getBanner_image();
                   describing = datas.get(getAdapterPosition()).getDscribing_content();
                   mAvatar = datas.get(getAdapterPosition()).getImage();
                   is_manger = Integer.parseInt(datas.get(getAdapterPosition()).getIs_encircle_manager()+"");
                   is_create = Integer.parseInt(datas.get(getAdapterPosition()).getIs_creater()+"");
                   Intent intent = new Intent(context, ActivityCircleVisitors.class);

                   // Type is 3 when the user is not in the circle. Otherwise it is 1 if they
                   // created or manage the circle, else 2. Example: is_encircle_user 1, is_creater
                   // 0 and manager 1 give type 1.
                   if (datas.get(getAdapterPosition()).getIs_encircle_user()==0){
                       intent.putExtra("type",3);
                   }else {

                       if (datas.get(getAdapterPosition()).getIs_creater()==1||datas.get(getAdapterPosition()).getIs_encircle_manager()==1){
                           intent.putExtra("type",1); //管理员
                       }else {
                           intent.putExtra("type",2); //圈子打开
                       }
                   }
                   // The parsed id goes back out as a string, so "42" becomes 42 and then "42"
                   // again.
                   intent.putExtra("id", id + "");
                   intent.putExtra("name", mName);
                   intent.putExtra("bannnerImage", bannnerImage);
                   intent.putExtra("describing", describing);
                   intent.putExtra("avatar", mAvatar);
                   intent.putExtra("is_encircle_worker", is_encircle_worker);
                   intent.putExtra("is_manger", is_manger);
                   intent.putExtra("is_create", is_create);
                   context.startActivity(intent);

               }
           });

       }
   }
    /**
     * Volley calls configParams to fill the request parameters (the current user id and the circle
     * id), then calls one of the three result callbacks. Constant.mUserData must be set before a
     * tap, since its id is read here without a null check.
     */
    public void circleAttention(final String encircle_id, final View view) {
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                    params.put("login_user_id", Constant.mUserData.id);
                    params.put("encircle_id", encircle_id);
                Log.i("log", "======guanzhupa=======" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                // INVISIBLE keeps the button's space in the row, so the layout does not shift
                // after following.
                view.setVisibility(View.INVISIBLE);
                Log.i("log", "------attentioncircle-success------" + response);
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures and errors are only logged, and the button stays visible, so the user
                // can tap it again.
                Log.i("log", "------attentioncircle-fail------" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-----attentioncircle--error------" + error);
            }
        };
        VolleyRequestManager.add(context, BeanUploadAttention.class, mResponseListener);
    }
    class ViewHolder1 extends RecyclerView.ViewHolder {

        public ViewHolder1(View itemView) {
            super(itemView);
        }
    }


    /**
     * Listener that reports an int status, registered through setGetdata.
     */
    public interface Getdata{
        void setSta(int sta);
    }

    public void setGetdata(Getdata getdata) {
        this.getdata = getdata;
    }
}
