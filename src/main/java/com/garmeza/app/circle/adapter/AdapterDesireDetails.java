/*
 * Binds a forum comment list in which each row shows the commenter's avatar with a certification
 * badge, name, time, text, praise count and up to two inline replies. Tapping the praise area
 * sends a praise request, or opens the supporter list if the comment is already praised. The
 * publisher also sees an adopt or feature button, and its request is sent by boutique(). Whether
 * replies or posts are handled comes from frome, set in the constructor, while publishId and
 * isBoutique come from setters. A successful request writes back into mObjects and updates the row
 * or rebinds the list.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityCommentDetail;
import com.garmeza.app.circle.ActivitySupportMan;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.circle.BeanBoutique;
import com.garmeza.bean.http.circle.BeanCommentPraise;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * Rows are comment beans, and each may carry a child_list of replies that is rendered inline.
 */
public class AdapterDesireDetails extends RecyclerArrayAdapter<BeanGetCommentList.DataBean.CommentListBean> {

    private Context context;
    private String contentId;
    private String publishId;
    /**
     * Compared against "replay" to choose between adopt mode (isAdopt=1) and feature mode
     * (boutique=1), which sets both the button label and the request flags.
     */
    private String frome;
    /**
     * A single flag for the whole adapter, not for each row, so once it is 1 the adopt or feature
     * button is hidden on every row.
     */
    private int isBoutique;

    /**
     * Must be set before binding, because the feature button is shown only when the logged-in
     * user's id equals this value.
     */
    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setIsBoutique(int isBoutique) {
        this.isBoutique = isBoutique;
    }

    public AdapterDesireDetails(Context context, String contentId, String frome) {
        super(context);
        this.context = context;
        this.contentId = contentId;
        this.frome = frome;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DesireViewHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        super.OnBindViewHolder(holder, position);
        final DesireViewHolder desireViewHolder = (DesireViewHolder) holder;
        // A null in either flag hides the badge. Otherwise it shows if either flag is "1":
        // is_boutique "0" with is_adopt "1" shows it, while "0" and "0" hide it.
        if (mObjects.get(position).getIs_boutique() == null|| mObjects.get(position).getIs_adopt() == null) {
            desireViewHolder.adopt.setVisibility(View.GONE);
        }else if (mObjects.get(position).getIs_boutique().equals("1") || mObjects.get(position).getIs_adopt().equals("1")) {
            desireViewHolder.adopt.setVisibility(View.VISIBLE);
        }else {
            desireViewHolder.adopt.setVisibility(View.GONE);
        }


        // Only the publisher gets the button, and INVISIBLE rather than GONE keeps its layout
        // space when it is hidden.
        if (Constant.mUserData != null && Constant.mUserData.id.equals(publishId)) {
            desireViewHolder.feature.setVisibility(View.VISIBLE);
            if (frome.equals("replay")) {
                desireViewHolder.featureTitle.setText("采纳");
                if (isBoutique ==1) {
                    desireViewHolder.feature.setVisibility(View.INVISIBLE);
                } else {
                    desireViewHolder.feature.setVisibility(View.VISIBLE);

                }
            } else {

                desireViewHolder.featureTitle.setText("加精");
                if (isBoutique == 1) {
                    desireViewHolder.feature.setVisibility(View.INVISIBLE);
                } else {
                    desireViewHolder.feature.setVisibility(View.VISIBLE);

                }
            }
        } else {
            desireViewHolder.feature.setVisibility(View.INVISIBLE);
        }

        // In replay mode the click sends isAdopt=1 and boutique=0, and in any other mode it sends
        // isAdopt=0 and boutique=1, matching the label chosen above.
        desireViewHolder.feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frome.equals("replay")) {
                    boutique(1, 0, mObjects.get(position).getId(), position);
                } else {

                    boutique(0, 1, mObjects.get(position).getId(), position);
                }
            }
        });


        // Certification "0" gives no badge and a plain circular avatar, and "1" gives the
        // certified icon and a yellow-bordered circle. Any other value gives the ordinary badge.
        // Every avatar is drawn at 30dp square.
        if (mObjects.get(position).getIs_certification().equals("0")) {
            desireViewHolder.avatatCert.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context, mObjects.get(position).getUser_avatar(), desireViewHolder.avatar, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));
        } else if (mObjects.get(position).getIs_certification().equals("1")) {
            desireViewHolder.avatatCert.setVisibility(View.VISIBLE);
            desireViewHolder.avatatCert.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, mObjects.get(position).getUser_avatar(), desireViewHolder.avatar, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30), 1, "#FED430");
        } else {
            desireViewHolder.avatatCert.setVisibility(View.VISIBLE);
            desireViewHolder.avatatCert.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context, mObjects.get(position).getUser_avatar(), desireViewHolder.avatar, "", UtilDpOrPx.dip2px(context, 30), UtilDpOrPx.dip2px(context, 30));
        }


        desireViewHolder.name.setText(mObjects.get(position).getUser_name());
        desireViewHolder.time.setText(mObjects.get(position).getFormat_time());
        desireViewHolder.des.setText(mObjects.get(position).getComment());
        desireViewHolder.praiseNum.setText(mObjects.get(position).getPraise_count());

        desireViewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping your own avatar opens your own profile screen, and tapping anyone else's
                // opens that user's page by user id.
                if (mObjects.get(position).getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, mObjects.get(position).getUser_id());
                }

            }
        });
/**
 * 点击在此评论，跳转到评论详情，传递评论到id和动态的id
 */
        desireViewHolder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCommentDetail.startCommentDetailActivity(context, mObjects.get(position).getId(), contentId);
            }
        });


        //是否点赞
        if (mObjects.get(position).getIs_praise() == 0) {
            desireViewHolder.praiseImage.setImageResource(R.drawable.ic_comment_praise);
        } else {

            desireViewHolder.praiseImage.setImageResource(R.drawable.ic_comment_prise_en);
        }
        //点赞
        desireViewHolder.praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A praised comment is not unpraised on tap but opens the list of supporters
                // instead. An unpraised one sends a praise with isPraise false, so success adds 1
                // to the count.
                if (mObjects.get(position).getIs_praise() == 1) {
                    ActivitySupportMan.startSupportManActivity(context, mObjects.get(position).getId());
                } else {
                    commentPraise(position, mObjects.get(position).getId(), desireViewHolder.praiseImage, desireViewHolder.praiseNum, false);
                }
            }
        });

        // At most two replies are inlined. With 5 replies, 2 are shown and the link reads
        // "查看5条评论". A null child_list leaves len at 0 and hides the link.
        int len = 0;
        // Reset first, because recycled holders may still show the link from an earlier row.
        desireViewHolder.more.setVisibility(View.GONE);
        /*
        论坛评论子列表
         */

        if (mObjects.get(position).getChild_list() != null) {
            if (mObjects.get(position).getChild_list().size() > 2) {
                len = 2;
                desireViewHolder.more.setVisibility(View.VISIBLE);
                desireViewHolder.more.setText("查看" + mObjects.get(position).getChild_list().size() + "条评论");
            } else {
                len = mObjects.get(position).getChild_list().size();
                desireViewHolder.more.setVisibility(View.GONE);
            }
        }


        // All reply TextViews share this one params object, with 11dp side margins and a 14dp top
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(UtilDpOrPx.dip2px(context, 11), UtilDpOrPx.dip2px(context, 14), UtilDpOrPx.dip2px(context, 11), 0);
        // Holders are recycled, so without clearing, the replies of earlier bound rows would pile
        // up under this one.
        desireViewHolder.child.removeAllViews();
        for (int i = 0; i < len; i++) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#161616"));
            textView.setTextSize(13);
            textView.setLayoutParams(params);
            /*
            评论自己
             */
            if (mObjects.get(position).getUser_name().equals(mObjects.get(position).getChild_list().get(i).getReply_to_user_name())) {
                textView.setText(mObjects.get(position).getChild_list().get(i).getUser_name() + ": "
                        + mObjects.get(position).getChild_list().get(i).getComment());
            } else {

                textView.setText(mObjects.get(position).getChild_list().get(i).getUser_name() + " 回复 "
                        + mObjects.get(position).getChild_list().get(i).getReply_to_user_name() + ": "
                        + mObjects.get(position).getChild_list().get(i).getComment());
            }
            desireViewHolder.child.addView(textView);
        }
        // Adds an empty TextView 14dp high after the replies as bottom spacing, and only when at
        // least one reply was drawn.
        if (len > 0) {
            TextView textView = new TextView(context);
            textView.setWidth(desireViewHolder.child.getWidth());
            textView.setHeight(UtilDpOrPx.dip2px(context, 14));
            desireViewHolder.child.addView(textView);
        }

    }


    /**
     * Sends a praise request for one comment. On success it updates the icon, the count text and
     * the bean's is_praise in place, without rebinding the list.
     */
    private void commentPraise(final int position, final String commentId, final ImageView priase, final TextView num, final boolean isPraise) {
        VolleyResponseListener<BeanCommentPraise> mResponseListener = new VolleyResponseListener<BeanCommentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                // A user who is not logged in is sent as an empty login_user_id, not left out.
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("comment_id", commentId);
                Log.e("wqq", "----praise--commentparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentPraise bean) {
                // The new count is the number currently shown plus or minus 1, so a row showing
                // "4" shows "5" after a praise succeeds.
                if (isPraise) {
                    priase.setImageResource(R.drawable.ic_comment_praise);
                    num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) - 1).toString());
                    mObjects.get(position).setIs_praise(0);
                } else {
                    priase.setImageResource(R.drawable.ic_comment_prise_en);
                    num.setText(String.valueOf(Integer.parseInt(num.getText().toString()) + 1).toString());
                    mObjects.get(position).setIs_praise(1);

                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "====praise====fffff==comment===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "====praise===eeee===comment===========: " + error);
            }
        };

        // Tagged with this adapter, so requests can be matched to it later by tag.
        VolleyRequestManager.add(context, BeanCommentPraise.class, mResponseListener).setTag(this);
    }

    /**
     * @param isAdopt   1 采纳
     * @param boutique  1 加精
     * @param commentId 评论id
     * @param position  评论在列表中的位置
     */
    private void boutique(final int isAdopt, final int boutique, final String commentId, final int position) {
        // Sends both flags with the post and comment ids. Only the one that is 1 decides which
        // bean field is set on success.
        VolleyResponseListener<BeanBoutique> mResponseListener = new VolleyResponseListener<BeanBoutique>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", contentId);
                params.put("comment_id", commentId);
                params.put("is_adopt", String.valueOf(isAdopt));
                params.put("is_boutique", String.valueOf(boutique));
                Log.e("wqq", "----praise--commentparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanBoutique bean) {

                // Marks just the target comment, so its adopt badge appears after the rebind.
                // Setting the adapter-wide flag then hides the button on every row.
                if (boutique == 1) {
                    mObjects.get(position).setIs_boutique("1");
                } else {

                    mObjects.get(position).setIs_adopt("1");
                }
                setIsBoutique(1);
                // A full rebind is needed because the button's visibility depends on isBoutique,
                // which every row reads.
                notifyDataSetChanged();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "====praise====fffff==comment===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "====praise===eeee===comment===========: " + error);
            }
        };

        VolleyRequestManager.add(context, BeanBoutique.class, mResponseListener);
    }


    /**
     * The super constructor inflates item_desire_viewholder before these field initializers run,
     * so each $ lookup finds its view.
     */
    static class DesireViewHolder extends BaseViewHolder<BeanGetCommentList.DataBean> {

        private ImageView avatar = $(R.id.item_desire_avatar);
        private ImageView avatatCert = $(R.id.item_desire_certification);
        private TextView name = $(R.id.item_desire_name);
        private TextView time = $(R.id.item_desire_time);
        private TextView des = $(R.id.item_desire_des);
        private TextView more = $(R.id.item_desire_comment_more);
        private LinearLayout child = $(R.id.item_desire_comment_child);
        private RelativeLayout feature = $(R.id.item_desire_comment_feature);
        private RelativeLayout praise = $(R.id.item_desire_comment_praise);
        private TextView praiseNum = $(R.id.item_desire_comment_praise_num);
        private ImageView praiseImage = $(R.id.item_desire_comment_praise_avatar);
        private LinearLayout comment = $(R.id.item_desire_comment);
        private TextView featureTitle = $(R.id.item_desire_comment_feature_num);
        private ImageView adopt = $(R.id.item_topic_adopt_image);

        public DesireViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_desire_viewholder);
        }
    }

}
