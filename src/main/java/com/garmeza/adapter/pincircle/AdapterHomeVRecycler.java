/*
 * Shows the user's circles as cards in a RecyclerView, each with a banner, avatar, name,
 * description and up to three content previews. onBindViewHolder decides which preview slots get
 * images from the size of the row's content_info list, and wires each filled slot to toDetail,
 * which opens either a goods page or a content page. Tapping the card opens the circle home
 * through the owning fragment for a result, passing a role code worked out from the row's creator,
 * manager and member flags. attentionCircle sends a follow request for a circle and hides a given
 * view on success.
 */
package com.garmeza.adapter.pincircle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.garmeza.R;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.home.ActivityDetails;
import com.garmeza.app.shop.ActivityNewGoodsDetial;
import com.garmeza.bean.http.circle.BeanMyCircle;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * Binds straight to the list passed in without copying it, so the caller's changes appear after a
 * notify call.
 */
public class AdapterHomeVRecycler extends RecyclerView.Adapter<AdapterHomeVRecycler.MyVHolder> {

    private Context context;
    private List<BeanMyCircle.DataBean> list;
    private Fragment fragment;

    private int mWith;
    private int mHeight;

    public AdapterHomeVRecycler(Context context, List<BeanMyCircle.DataBean> list, Fragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;

    }

    @Override
    public MyVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyVHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_home_vrecyclerview, parent, false));
    }

    /**
     * The banner is requested at 246x130dp and the avatar at 71dp square, each converted to pixels
     * for this screen.
     */
    @Override
    public void onBindViewHolder(MyVHolder holder, final int position) {
        GlideUtils.loadImage(context,
                list.get(position).getBanner_image(), holder.ground, "",
                UtilDpOrPx.dip2px(context, 246f),
                UtilDpOrPx.dip2px(context, 130f)
        );

        GlideUtils.loadImage(context,
                list.get(position).getImage(), holder.avatar, "",
                UtilDpOrPx.dip2px(context, 71f),
                UtilDpOrPx.dip2px(context, 71f)
        );
        holder.name.setText(list.get(position).getName());
        holder.description.setText(list.get(position).getDscribing_content());
        // Preview slots follow the content_info size: 0 leaves all three blank and 1 fills the
        // first. 2 fills the first and third, and 3 or more fill all three from the first three
        // entries. Blank slots are drawn as a flat #EAEDF3 colour set as the Glide error drawable.
        if (list.get(position).getContent_info().size() == 0) {
            Glide.with(context).load("").error(new ColorDrawable(Color.parseColor("#EAEDF3"))).into(holder.image1);
            Glide.with(context).load("").error(new ColorDrawable(Color.parseColor("#EAEDF3"))).into(holder.image2);
            Glide.with(context).load("").error(new ColorDrawable(Color.parseColor("#EAEDF3"))).into(holder.image3);

            // Empty click listeners replace any left from when this recycled holder showed another
            // row, so tapping a blank slot cannot open that row's content.
            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (list.get(position).getContent_info().size() == 1) {
            // Previews are requested at 70dp square, converted to pixels.
            GlideUtils.loadImage(context,
                    list.get(position).getContent_info().get(0).getMain_image(), 
                    holder.image1, "",
                    UtilDpOrPx.dip2px(context, 70f),
                    UtilDpOrPx.dip2px(context, 70f)
            );

            Glide.with(context).load("").error(new ColorDrawable(Color.parseColor("#EAEDF3"))).into(holder.image2);
            Glide.with(context).load("").error(new ColorDrawable(Color.parseColor("#EAEDF3"))).into(holder.image3);

            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each filled slot opens its own entry through toDetail, using the position
                    // captured at bind time.
                    toDetail(position, 0);
                }
            });

            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (list.get(position).getContent_info().size() == 2) {

            GlideUtils.loadImage(context,
                    list.get(position).getContent_info().get(0).getMain_image(),
                    holder.image1, "",
                    UtilDpOrPx.dip2px(context, 70f),
                    UtilDpOrPx.dip2px(context, 70f)
            );
            Glide.with(context).load("").error(new ColorDrawable(Color.parseColor("#EAEDF3"))).into(holder.image2);

            // With two entries the middle slot stays blank and the right slot shows entry 1, so
            // image3 maps to index 1 here rather than 2.
            GlideUtils.loadImage(context,
                    list.get(position).getContent_info().get(1).getMain_image(),
                    holder.image3, "",
                    UtilDpOrPx.dip2px(context, 70f),
                    UtilDpOrPx.dip2px(context, 70f)
            );

            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(position, 0);
                }
            });

            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(position, 1);
                }
            });

        } else if (list.get(position).getContent_info().size() >= 3) {

            // Only the first three entries get a slot; with 5 entries, indices 3 and 4 are not
            // shown.
            GlideUtils.loadImage(context,
                    list.get(position).getContent_info().get(0).getMain_image(),
                    holder.image1, "",
                    UtilDpOrPx.dip2px(context, 70f),
                    UtilDpOrPx.dip2px(context, 70f)
            );
            GlideUtils.loadImage(context,
                    list.get(position).getContent_info().get(1).getMain_image(),
                    holder.image2, "",
                    UtilDpOrPx.dip2px(context, 70f),
                    UtilDpOrPx.dip2px(context, 70f)
            );
            GlideUtils.loadImage(context,
                    list.get(position).getContent_info().get(2).getMain_image(),
                    holder.image3, "",
                    UtilDpOrPx.dip2px(context, 70f),
                    UtilDpOrPx.dip2px(context, 70f)
            );

            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(position, 0);
                }
            });

            holder.image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(position, 1);
                }
            });
            holder.image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toDetail(position, 2);
                }
            });
        }

        //圈子类型
        int is_creater = list.get(position).getIs_creater();
        int is_follower = list.get(position).getIs_follower();
        int is_encircle_user = list.get(position).getIs_encircle_user();
        int is_encircle_manager = list.get(position).getIs_encircle_manager();
        // Role code, checked in order: creator gives 4, otherwise manager gives 1, otherwise
        // member gives 2, and anyone else gets 3. For example, a manager who is also a member gets
        // 1, and a creator gets 4 whatever the other flags are.
        final int circleType = is_creater == 1 ? 4 : (
                is_encircle_manager == 1 ? 1 : (
                        is_encircle_user == 1 ? 2 : 3));

        //点击跳转CircleHomeActivity
        //添加跳转数据 id，圈子图像 avatar，圈子所有者类型 type，位置 position
        holder.total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the id, the role code, the circle image and the bound position.
                // Starting through the fragment with request code 1001 routes the result to the
                // fragment's onActivityResult.
                Intent intent = new Intent(context, CircleHomeActivity.class);
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("type", circleType);
                intent.putExtra("avatar", list.get(position).getImage());
                intent.putExtra("position", position);
                fragment.startActivityForResult(intent, 1001);
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the card's views, looked up once for each inflated item_circle_home_vrecyclerview
     * layout; total is the top section that opens the circle home.
     */
    public class MyVHolder extends RecyclerView.ViewHolder {
        ImageView ground;
        ImageView avatar;
        ImageView image1, image2, image3;
        TextView description, name, guanzhu;
        LinearLayout total;
        RelativeLayout guanzhuTotal;
        ImageView circleFans;
        public MyVHolder(View itemView) {
            super(itemView);
            ground = (ImageView) itemView.findViewById(R.id.circlehome_recommend_banner);
            avatar = (ImageView) itemView.findViewById(R.id.circlehome_recommend_avatar);
            image1 = (ImageView) itemView.findViewById(R.id.circlehome_recommend_image1);
            image2 = (ImageView) itemView.findViewById(R.id.circlehome_recommend_image2);
            image3 = (ImageView) itemView.findViewById(R.id.circlehome_recommend_image3);

            description = (TextView) itemView.findViewById(R.id.circlehome_recommend_des);
            name = (TextView) itemView.findViewById(R.id.circlehome_recommend_name);
            guanzhu = (TextView) itemView.findViewById(R.id.circlehome_recommend_guanzhu);
            total = (LinearLayout) itemView.findViewById(R.id.circlehome_recommend_top);
            guanzhuTotal= (RelativeLayout) itemView.findViewById(R.id.circlehome_recommend_praise_total);

        }
    }
    /**
     * Follows circle id as the logged-in user. On success the given view becomes INVISIBLE, which
     * keeps its space so the row layout does not shift, and a toast confirms. Failures and network
     * errors are only logged, so the user sees no message.
     */
    public void attentionCircle(final int id, final View view) {
        VolleyResponseListener<BeanUploadAttention> mResponseListener = new VolleyResponseListener<BeanUploadAttention>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("login_user_id", Constant.mUserData.id);
                // The int id is sent as a decimal string, so 42 becomes "42".
                params.put("encircle_id", id+"");
            }

            @Override
            public void onSuccessResponse(Context context, BeanUploadAttention response) {
                view.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(context, "关注成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log","------attentioncircle-fail------"+failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log","-----attentioncircle--error------"+error);
            }
        };
        // Sent through the jsonreader VolleyRequestManager, with the response parsed as
        // BeanUploadAttention.
        VolleyRequestManager.add(context, BeanUploadAttention.class, mResponseListener);
    }

    /**
     * Opens preview j of row i. Callers must pass j below the row's content_info size, as
     * onBindViewHolder does for each filled slot. Goods entries go to the goods detail screen with
     * the content id, a "circle" origin marker and the entry's circle id. Other entries go to the
     * content detail screen with the content id, the main image and its rgb value.
     */
    public  void toDetail(int i,int j){
        if (list.get(i).getContent_info().get(j).isIs_goods())
        {
            Intent intent = new Intent(context, ActivityNewGoodsDetial.class);
            intent.putExtra("contentId", list.get(i).getContent_info().get(j).getContent_id());
            intent.putExtra("fromDetails","circle");
            intent.putExtra("circleId",list.get(i).getContent_info().get(j).getEncircle_id());
            context.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(context, ActivityDetails.class);
            intent.putExtra("contentId", list.get(i).getContent_info().get(j).getContent_id());
            intent. putExtra("mainImageAbsolute",list.get(i).getContent_info().get(j).getMain_image());
            intent. putExtra("mainRgb",list.get(i).getContent_info().get(j).getRgb_image());
            context.startActivity(intent);
        }
    }
}
