/*
 * Binds a list of comments into RecyclerView rows. Each row shows the author's avatar with a
 * certification badge, a name prefixed by a red 【买过】 tag when the comment carries an order id
 * other than "0", the time, the text, and a nested block of replies built from clickable name
 * spans. Tapping a comment, a reply line or a name inside a reply opens ActivityCommentReplay for
 * a result unless GetUserInformation.blacklistAuthority returns true; tapping the avatar opens
 * either the signed-in user's own page or that user's profile. Long-pressing your own comment or
 * reply asks for confirmation and sends a delete request through VolleyRequestManager; on success
 * the shared list is changed in place and the whole adapter is redrawn. Two more request builders
 * post replies, and the order-linked one notifies the registered CommmentSuccessListener.
 */
package com.garmeza.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garmeza.R;
import com.garmeza.app.comment.CircleMovementMethod;
import com.garmeza.app.comment.ISpanClick;
import com.garmeza.app.comment.NameClickable;
import com.garmeza.app.home.ActivityCommentReplay;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanCommentSpcContent;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.bean.http.home.BeanDeleteComment;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.List;
import java.util.Map;

/**
 * 首页评论列表item
 */

public class AdapterDetailComment extends RecyclerView.Adapter<AdapterDetailComment.CommentViewHolder> {
    /**
     * Id of the content whose comments are listed. It is sent with both delete requests and passed
     * to every reply screen opened from a row.
     */
    private String contentId;
    /**
     * Sent as content_type by sendComment. It stays 0 until setIsGoods is called.
     */
    private int isGoods;
    /**
     * Called only when sendCommentSpc gets a non-null response, so it must be set through
     * setCommmentsuccesslistener before that path runs.
     */
    private CommmentSuccessListener commmentsuccesslistener;
    /**
     * Sent as order_id by sendCommentSpc.
     */
    private String order_id;
    /**
     * Used for inflation, image loading, dialogs and requests. The reply screens cast it to
     * Activity, so those taps need an Activity here.
     */
    private Context context;
    /**
     * Held by reference, so deletes edit the caller's own list. A null list is treated as empty by
     * getItemCount.
     */
    private List<BeanGetCommentList.DataBean.CommentListBean> list;

    public void setIsGoods(int isGoods) {
        this.isGoods = isGoods;
    }

    /**
     * Keeps the given list and content id. isGoods stays 0 and no success listener exists until
     * their setters are called.
     */
    public AdapterDetailComment(Context context, List<BeanGetCommentList.DataBean.CommentListBean> list, String contentId) {
        this.context = context;
        this.list = list;
        this.contentId = contentId;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent so the row's layout params resolve, but leaves attaching it
        // to the RecyclerView.
        return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_details_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        // Hidden on every bind, and no branch below shows it again.
        holder.childMore.setVisibility(View.GONE);
        // The certification flag picks the badge and avatar style. "0" hides the badge but keeps
        // its space (INVISIBLE), "1" shows the certified badge with a yellow-bordered avatar, and
        // any other value shows the ordinary badge. Every branch loads a 45 dp square avatar.
        if (list.get(position).getIs_certification().equals("0")) {
            holder.cert.setVisibility(View.INVISIBLE);
            GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 45), UtilDpOrPx.dip2px(context, 45));
        } else if (list.get(position).getIs_certification().equals("1")) {
            holder.cert.setVisibility(View.VISIBLE);
            holder.cert.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 45), UtilDpOrPx.dip2px(context, 45), 1, "#FED430");
        } else {
            holder.cert.setVisibility(View.VISIBLE);
            holder.cert.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context, list.get(position).getUser_avatar(), holder.avatar, "", UtilDpOrPx.dip2px(context, 45), UtilDpOrPx.dip2px(context, 45));
        }
        // The 【买过】 prefix is 4 characters, so the red span covers indexes 0 to 4 and the user name
        // after it keeps the default colour.
        if (!list.get(position).getOrder_id().equals("0")) {
            String moderator = "【买过】";
            holder.name.setText(moderator + list.get(position).getUser_name());
            // The text is set and then read back so the builder starts from the prefix and name
            // joined together.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.name.getText().toString());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            builder.setSpan(redSpan, 0, moderator.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(builder);
        } else {
            holder.name.setText(list.get(position).getUser_name());
        }
        holder.time.setText(list.get(position).getFormat_time());
        holder.des.setText(list.get(position).getComment());
        // Tapping the comment text opens the reply screen for this top-level comment, passing its
        // id, author id and author name.
        holder.des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When blacklistAuthority returns true the tap does nothing.
                if (!GetUserInformation.blacklistAuthority(context)) {
                    ActivityCommentReplay.startForResult((Activity) context, false, contentId, list.get(position).getId(), list.get(position).getUser_id(), list.get(position).getUser_name());
                }
            }
        });
        // The delete dialog is only offered when the signed-in user wrote this comment. The
        // handler consumes the long press only when it shows the dialog.
        holder.des.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (Constant.mUserData.id.equals(list.get(position).getUser_id())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("确认删除吗");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is removed only inside the success callback of the delete
                            // request, not here.
                            deleteComment(list.get(position).getId(), position);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Your own avatar opens ActivitySelf; any other avatar opens that user's profile
                // by user id.
                if (list.get(position).getUser_id().equals(Constant.mUserData.id)) {
                    Intent edite = new Intent(context, ActivitySelf.class);
                    context.startActivity(edite);
                } else {
                    OtherPeopleActivity.startOtherPeopleActivity(context, list.get(position).getUser_id());
                }
            }
        });
        // The reply block is rebuilt on every bind. removeAllViews clears lines left over from a
        // recycled row before new ones are added, and a null or empty child list collapses the
        // block with GONE.
        if (list.get(position).getChild_list() != null && list.get(position).getChild_list().size() > 0) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.removeAllViews();
            int len = list.get(position).getChild_list().size();
            for (int j = 0; j < len; j++) {
                View child = View.inflate(context, R.layout.item_details_comment_child, null);
                final TextView childName = (TextView) child.findViewById(R.id.item_comment_child_name);
                LinearLayout layout = (LinearLayout) child.findViewById(R.id.item_comment_child_total);
                final BeanGetCommentList.DataBean.CommentListBean.ChildListBean reply = list.get(position).getChild_list().get(j);
                SpannableString nameOne;//回复人的名字xxx
                SpannableString nameTwo;//被回复人的名字xxx
                final String parentId = reply.getParent_id();
                final String InfoId = reply.getUser_id();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // The check compares user names, not ids. If the reply is aimed at the comment's
                // own author, the line reads "replier: text"; otherwise it reads "replier回复target:
                // text". Example: A answering B under C's comment gives "A回复B: hi". Each name is
                // its own span carrying that user's id and the reply's parent id.
                if (reply.getReply_to_user_name().equals(list.get(position).getUser_name())) {
                    nameOne = setClickableSpan(reply.getUser_name(), 0, reply.getUser_id(), parentId);
                    builder.append(nameOne);
                    builder.append(": " + reply.getComment());
                } else {
                    nameOne = setClickableSpan(reply.getUser_name(), 0, reply.getUser_id(), parentId);
                    builder.append(nameOne);
                    builder.append("回复");
                    nameTwo = setClickableSpan(reply.getReply_to_user_name(), 0, reply.getReply_to_user_id(), parentId);
                    builder.append(nameTwo);
                    builder.append(": " + reply.getComment());
                }
                childName.setText(builder);
                holder.content.addView(child);
                // Each reply line gets its own CircleMovementMethod. The line-level click below
                // acts only when that instance's isPassToTv returns true.
                final CircleMovementMethod circleMovementMethod = new CircleMovementMethod();
                childName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (circleMovementMethod.isPassToTv()) {
                            // A reply made from a reply line targets that reply's author under the
                            // same parent comment.
                            String relay_id = reply.getUser_id();
                            String parent_id = reply.getParent_id();
                            if (!GetUserInformation.blacklistAuthority(context)) {
                                ActivityCommentReplay.startForResult((Activity) context, false, contentId, parent_id, relay_id, reply.getUser_name());
                            }
                        }
                    }
                });
                // Copy of the loop index, so the long-press callback can capture it as the reply's
                // index within this comment's child list.
                final int finalItemPosition = j;
                childName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only the signed-in user's own replies offer deletion. Returning false
                        // otherwise leaves the long press unconsumed.
                        if (Constant.mUserData.id.equals(reply.getUser_id())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("确认删除吗");
                            builder.setTitle("提示");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteItemComment(reply.getId(), finalItemPosition, position);
                                }
                            });
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                            return true;
                        }
                        return false;
                    }
                });
                // ClickableSpan names in a TextView react to touches only through a movement
                // method, so without this the name spans would not fire.
                childName.setMovementMethod(circleMovementMethod);
            }
        } else {
            holder.content.removeAllViews();
            holder.content.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * @param textStr 需要添加超链接的文字
     * @param clicCode 点击那段文字的标识符
     * @return
     */
    @NonNull
    private SpannableString setClickableSpan(String textStr, int clicCode, String id, String parentId) {
        SpannableString subjectSpanText = new SpannableString(textStr); // 需要跳转的字段
        subjectSpanText.setSpan(new NameClickable(new NameClickListener(subjectSpanText, id, parentId), clicCode), 0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Span callback for a name inside a reply. It opens the reply screen aimed at that user under
     * the stored parent comment and uses the span's text as the user name; the position argument
     * is not used.
     */
    public class NameClickListener implements ISpanClick {
        private String parentId;
        private SpannableString userName;
        private String userId;

        public NameClickListener(SpannableString name, String userid, String parentId) {
            userName = name;
            userId = userid;
            this.parentId = parentId;
        }

        @Override
        public void onClick(int position) {
            if (!GetUserInformation.blacklistAuthority(context)) {
                ActivityCommentReplay.startForResult((Activity) context, false, contentId, parentId, userId, userName.toString());
            }
        }
    }


    /**
     * Looks up the row's child views once per inflated row, so each bind reuses them.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, cert;
        TextView name, time, des, childMore;
        LinearLayout content;

        public CommentViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.item_comment_avatar);
            cert = (ImageView) itemView.findViewById(R.id.details_comment_certification);
            name = (TextView) itemView.findViewById(R.id.item_comment_name);
            time = (TextView) itemView.findViewById(R.id.item_comment_time);
            content = (LinearLayout) itemView.findViewById(R.id.item_comment_content);
            des = (TextView) itemView.findViewById(R.id.item_comment_des);
            childMore = (TextView) itemView.findViewById(R.id.item_comment_child_more);
        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(final String commentId, final int position) {
        // Posts the user, content and comment ids. The failure and error callbacks are empty, so
        // the row stays and no message is shown.
        VolleyResponseListener<BeanDeleteComment> mResponseListener = new VolleyResponseListener<BeanDeleteComment>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                params.put("comment_id", commentId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteComment bean) {
                // Removing by index shifts later rows up by one. notifyDataSetChanged rebinds them
                // all, so their listeners capture the new positions.
                list.remove(position);
                notifyDataSetChanged();
                UtilsToast.showToast(context, "删除成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanDeleteComment.class, mResponseListener).setTag(this);
    }

    /**
     * 删除子评论
     */
    public void deleteItemComment(final String commentId, final int itemPosition, final int positon) {
        // Same request as deleteComment, but on success it edits one comment's child list instead
        // of the top-level list.
        VolleyResponseListener<BeanDeleteComment> mResponseListener = new VolleyResponseListener<BeanDeleteComment>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", contentId);
                params.put("comment_id", commentId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteComment bean) {
                // Removes child index itemPosition from the comment at positon. For example,
                // deleting the second reply under the first comment removes index 1 from list[0]'s
                // child list.
                list.get(positon).getChild_list().remove(itemPosition);
                notifyDataSetChanged();
                UtilsToast.showToast(context, "删除成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }
        };
        VolleyRequestManager.add(context, BeanDeleteComment.class, mResponseListener).setTag(this);
    }

    /**
     * 提交回复信息
     */
    private void sendComment(final String content_id, final String comment, final String parentid, final String reply_to_user_id) {
        // Posts a plain reply. If no user is signed in (mUserData is null), the parameter map
        // stays empty. parent_id and reply_to_user_id are added only when non-empty, so a
        // top-level comment sends neither. The outcome only shows a toast; the list is not
        // refreshed here.
        VolleyRequestManager.add(context, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("content_id", content_id);               //内容id
                    params.put("comment", comment);                     //评论内容
                    params.put("user_id", Constant.mUserData.id);       //用户id
                    params.put("content_type", String.valueOf(isGoods));//内容类型
                    Log.e("wqq", "这里上传的数据：" + "content_id:" + content_id + ",comment:" + comment + ",isgoods:" + isGoods);
                    if (!TextUtils.isEmpty(parentid)) {
                        params.put("parent_id", parentid);      //父评论id
                        Log.e("wqq", "这里上传的数据：" + "parentid:" + parentid);
                    }
                    if (!TextUtils.isEmpty(reply_to_user_id)) {
                        params.put("reply_to_user_id", reply_to_user_id);      //被回复用户id
                        Log.e("wqq", "这里上传的数据：" + "reply_id:" + reply_to_user_id);
                    }
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                if (response != null) {
                    UtilsToast.showToast(context, "评论成功");
                    Log.i("log", "sssssssssssssssssssssss");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "评论列表失败" + failMsg);
                UtilsToast.showToast(context, "评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

                Log.i("log", "评论列表错误" + error);
                UtilsToast.showToast(context, "评论失败");
            }
        });
    }

    /**
     * 回复评论（带订单）
     */
    private void sendCommentSpc(final String content_id, final String comment, final String parent_id, final String relay_id) {
        // Posts a reply tied to order_id. The content id and the text travel together as JSON in
        // comment_data. parent_id and reply_to_user_id are added only when non-empty.
        VolleyRequestManager.add(context, BeanCommentSpcContent.class, new VolleyResponseListener<BeanCommentSpcContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData != null) {
                    params.put("login_user_id", Constant.mUserData.id);       //用户id
                    params.put("order_id", order_id);//订单id
                    if (!TextUtils.isEmpty(parent_id)) {
                        params.put("parent_id", parent_id);      //父评论id
                        Log.e("wqq", "这里上传的数据：" + "parent_id不为空：" + parent_id);
                    }
                    if (!TextUtils.isEmpty(relay_id)) {
                        params.put("reply_to_user_id", relay_id);
                    }
                    // content_id must parse as an integer, or Integer.valueOf throws
                    // NumberFormatException while the parameters are being built.
                    params.put("comment_data", new BeanCommentSpcContent.CommentDataBean(Integer.valueOf(content_id), comment).toJson());
                    Log.e("wqq", " ---- params ------ " + params.toString());
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentSpcContent response) {
                if (response != null) {
                    // Runs only for a non-null response; a null listener here would throw.
                    commmentsuccesslistener.commentSuc();
                    UtilsToast.showToast(context, "评论成功");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("TAG", "回复评论列表失败" + failMsg);
                UtilsToast.showToast(context, "评论失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("TAG", "回复评论列表错误" + error);
                UtilsToast.showToast(context, "评论失败");
            }
        });
    }

    /**
     * Registers the callback that sendCommentSpc calls after a successful reply.
     */
    public void setCommmentsuccesslistener(CommmentSuccessListener commmentsuccesslistener) {
        this.commmentsuccesslistener = commmentsuccesslistener;
    }

    /**
     * 评论成功监听
     */
    public interface CommmentSuccessListener {
        /**
         * Called with no arguments after an order-linked reply succeeds.
         */
        void commentSuc();
    }
}
