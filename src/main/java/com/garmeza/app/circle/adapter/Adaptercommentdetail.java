/*
 * Binds the replies of a second-level comment list and posts new replies from the list. Each row
 * shows the avatar, a certification badge chosen by is_certification, the name, the time and the
 * text, plus a "reply to" label whenever the reply target differs from main_comment_id. Tapping a
 * row points the host screen's shared EditText at that reply's author and rebinds the shared send
 * button, so the next send posts a reply through VolleyRequestManager. A successful response calls
 * CommmentSuccessListener. setMain_comment_id should be called before rows are bound, or every row
 * shows the reply label.
 */
package com.garmeza.app.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.home.GetUserInformation;
import com.garmeza.bean.BeanFindRecommoneContent;
import com.garmeza.bean.http.circle.BeanCommentDetail;
import com.garmeza.bean.http.circle.BeanCommentPraise;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

/**
 * 二级评论列表中的评论
 */
public class Adaptercommentdetail extends RecyclerArrayAdapter<BeanCommentDetail.DataBean.ChildListBean> {

    /**
     * The input widgets, content id and listener come from the host screen; edite and send are
     * shared by all rows rather than owned per item.
     */
    private Context context;
    private InputMethodManager imm;
    private TextView edite;
    private String contentId;
    private ImageView send;
    private CommmentSuccessListener commmentsuccesslistener;
    private String main_comment_id;

    /**
     * The EditText is stored as a TextView, and only text, hint and focus calls are used on it.
     */
    public Adaptercommentdetail(Context context, InputMethodManager imm, EditText edite, ImageView send, String contentId, CommmentSuccessListener commmentsuccesslistener) {
        super(context);
        this.context = context;
        this.imm = imm;
        this.edite = edite;
        this.send = send;
        this.contentId = contentId;
        this.commmentsuccesslistener = commmentsuccesslistener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        ViewGroup viewGroup =
                (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commentdetail, parent, false);
        return new CommentDetailViewHolder(viewGroup);
    }

    /**
     * Holds the id that each row's reply_to_user_id is compared with. While it is null, equals
     * returns false, so every row shows the reply label.
     */
    public void setMain_comment_id(String main_comment_id) {
        this.main_comment_id = main_comment_id;
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holders, int position1) {
        CommentDetailViewHolder simpleholder = (CommentDetailViewHolder) holders;
        // A final copy of the position is needed because the click listeners below capture it.
        // They use the position at bind time, not at click time.
        final int position = position1;
        //图片
        if (mObjects.get(position).getIs_certification().equals("0")) {//等于0时往下走。表示 普通用户
            //因为复用机制，所以还要在图片加载不出的时候，把这里设置为隐藏。
            simpleholder.im_hearedCert.setVisibility(View.INVISIBLE);
            // The avatar is a 21dp by 21dp circle in every branch, converted to pixels for the
            // current screen density.
            GlideUtils.loadCircleImage(context,mObjects.get(position).getUser_avatar(),
                    simpleholder.im_heared,"", UtilDpOrPx.dip2px(context,21),UtilDpOrPx.dip2px(context,21));
        } else if (mObjects.get(position).getIs_certification().equals("1")) {
            simpleholder.im_hearedCert.setVisibility(View.VISIBLE);
            simpleholder.im_hearedCert.setImageResource(R.drawable.ic_user_certification);
            GlideUtils.loadBorderCircleImg(context,mObjects.get(position).getUser_avatar(),
                    simpleholder.im_heared,"",
                    UtilDpOrPx.dip2px(context,21),
                    UtilDpOrPx.dip2px(context,21),
                    1,"#FED430");

        } else {
            simpleholder.im_hearedCert.setVisibility(View.VISIBLE);
            simpleholder.im_hearedCert.setImageResource(R.drawable.ordinary_certification);
            GlideUtils.loadCircleImage(context,mObjects.get(position).getUser_avatar(),
                    simpleholder.im_heared,"",UtilDpOrPx.dip2px(context,21),
                    UtilDpOrPx.dip2px(context,21));
        }

        //发送者名字
        simpleholder.tv_send_name.setText(mObjects.get(position).getUser_name());
        //时间
        simpleholder.tv_send_time.setText(mObjects.get(position).getFormat_time());
        //回复内容
        simpleholder.tv_reply_mes.setText(mObjects.get(position).getComment());

        // Replies aimed at main_comment_id need no target label. For example, with main_comment_id
        // "42", a reply whose reply_to_user_id is "42" hides both views, and one aimed at "57"
        // shows "name :".
        if (mObjects.get(position).getReply_to_user_id().equals(main_comment_id)) {
            simpleholder.tv_reply.setVisibility(View.GONE);
            simpleholder.tv_reply_name.setVisibility(View.GONE);
        } else {
            simpleholder.tv_reply.setVisibility(View.VISIBLE);
            simpleholder.tv_reply_name.setVisibility(View.VISIBLE);
            simpleholder.tv_reply_name.setText(mObjects.get(position).getReply_to_user_name() + " :");
        }

        // The whole row is the click target. The click prepares the shared input for a reply to
        // this row's author.
        simpleholder.rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is toggled only when GetUserInformation.blacklistAuthority returns
                // false. The hint and the send handler below are set in either case.
                if(!GetUserInformation.blacklistAuthority(context)){
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                edite.setHint("回复：" + mObjects.get(position).getUser_name());
                edite.requestFocus();
                // Each tap replaces the send button's listener, so the parent_id and reply target
                // come from the last row tapped. Earlier taps leave no handler behind.
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(edite.getText().toString())) {
                            UtilsToast.showToast(context, "请输入内容");
                        } else {
                            // The tapped reply's parent_id is reused, so the new reply lands in
                            // the same thread, addressed to the tapped reply's author.
                            sendComment(contentId, edite.getText().toString(), mObjects.get(position).getParent_id(), mObjects.get(position).getUser_id());
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // The text was already read into the request parameters, so clearing
                            // the field does not affect the asynchronous send.
                            edite.setText(null);
                        }
                    }
                });
                Log.i("log", "----parent----" + mObjects.get(position).getId() + "-----replay--------" + mObjects.get(position).getUser_id() );
            }

        });
    }

    // 发送评论
    private void sendComment(final String content_id, final String comment, final String parentid, final String reply_to_user_id) {
        // The request is built from the configParams callback and answered through the three
        // response callbacks below.
        VolleyRequestManager.add(context, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", content_id);
                params.put("comment", comment);
                // When no user is logged in, user_id is sent as an empty string instead of
                // failing.
                if (Constant.mUserData == null) {
                    params.put("user_id", "");
                } else {
                    params.put("user_id", Constant.mUserData.id);
                }
                // content_type is always sent as "0" from this adapter.
                params.put("content_type", String.valueOf(0));
                params.put("parent_id", parentid);
                params.put("reply_to_user_id", reply_to_user_id);
                Log.e("log", "这里上传的数据：适配器中:" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                // A null parsed response gives no toast and no callback, so the host list is not
                // refreshed.
                if (response != null) {
                    if (commmentsuccesslistener != null) {
                        commmentsuccesslistener.commentSuc();
                    }
                    UtilsToast.showToast(context, "回复成功");
                    Log.i("log", "这里上传 ----sendComment-- sssssssssssssssssssssss");
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.i("log", "这里上传" + " ------ onFailResponse" + failMsg);
                // The server's failure message is shown to the user as it arrives.
                UtilsToast.showToast(context, failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "评论列表" + "------ onErrorResponse" + error);
                UtilsToast.showToast(context, "回复失败");

            }
        });
    }

    /**
     * 评论点赞
     */
    private void commentPraise(final int position, final String commentId, final ImageView priase, final TextView num, final boolean isPraise) {

        // The request sends only login_user_id, using an empty string when logged out, and
        // comment_id. The success, failure and error callbacks only log.
        VolleyResponseListener<BeanCommentPraise> mResponseListener = new VolleyResponseListener<BeanCommentPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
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
                //这个地方不用再写啥了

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

        // The request is tagged with this adapter instance.
        VolleyRequestManager.add(context, BeanCommentPraise.class, mResponseListener).setTag(this);
    }


    /**
     * Looks up the row's views once per holder, so binding reuses these references instead of
     * calling findViewById again.
     */
    public static class CommentDetailViewHolder extends BaseViewHolder<BeanFindRecommoneContent> {
        ImageView im_heared;
        ImageView im_hearedCert ;
        TextView tv_send_name;
        TextView tv_send_time;
        TextView tv_reply;
        TextView tv_reply_name;
        TextView tv_reply_mes;
        RelativeLayout rl_all;

        public CommentDetailViewHolder(ViewGroup itemView) {
            super(itemView);

            im_heared = itemView.findViewById(R.id.im_heared);
            im_hearedCert = itemView.findViewById(R.id.im_heared_certification);
            tv_send_name = itemView.findViewById(R.id.tv_send_name);
            tv_send_time = itemView.findViewById(R.id.tv_send_time);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            tv_reply_name = itemView.findViewById(R.id.tv_reply_name);
            tv_reply_mes = itemView.findViewById(R.id.tv_reply_mes);
            rl_all = itemView.findViewById(R.id.rl_all);
        }


    }

    /**
     * 接口回调
     */
    public interface CommmentSuccessListener {
        /**
         * Called only after a reply request returns a non-null response, before the success toast.
         */
        void commentSuc();
    }
}
