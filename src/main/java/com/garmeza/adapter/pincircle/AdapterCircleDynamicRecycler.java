/*
 * Binds a list of posts to RecyclerView rows, each showing the author, text, time, up to nine
 * images, a follow toggle, the names of users who praised it and a flattened comment thread.
 * onBindViewHolder reads one DataBean and fills the holder. Clicks then go to the request helpers
 * circleAttentionUser, commen and dynamicPraise, which queue Volley requests through
 * VolleyRequestManager, or to showFullScreen and the popup helpers. Rows share mutable adapter
 * fields: the post id picked in the action popup is stored in dynamic_id and read later by
 * showSoftKey's send button, and the comment column lists are rebuilt on every bind. Successful
 * comment and praise requests call the static commentListener.
 */
package com.garmeza.adapter.pincircle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.circle.ActivityFullScreen;
import com.garmeza.app.circle.adapter.CommentAdapter;
import com.garmeza.app.personal.ActivityPersonalPublishList;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.circle.BeanCircleDynamic;
import com.garmeza.bean.http.circle.BeanCircleDynamicCommen;
import com.garmeza.bean.http.circle.BeanDynamicPraise;
import com.garmeza.common.AutoNextLineLinearlayout;
import com.garmeza.common.Constant;
import com.garmeza.customview.NoScrollListView;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The list is public and read directly on every bind and count, so editing or replacing it changes
 * what the next bind shows.
 */
public class AdapterCircleDynamicRecycler extends RecyclerView.Adapter<AdapterCircleDynamicRecycler.MyHolder> {

    public List<BeanCircleDynamic.DataBean> list;
    private Context context;
    private LayoutInflater layoutInflater;
    private String userId;
    /**
     * Optional follow-change listener; when it is null, follow clicks only send the request and
     * relabel the button.
     */
    private Getdata getdata;
    private int count = 0;
    private boolean upload;
    /**
     * Scratch LayoutParams reused by every image-sizing step; it holds whichever view was sized
     * last and carries no row state.
     */
    ViewGroup.LayoutParams para;
    private ImageView mPraise;
    /**
     * The most recently opened action popup; each tap on a row's comment icon replaces it with a
     * new one.
     */
    private PopupWindow commenPopupWindow;
    private LinearLayout mReport, mPraiseTotal, mCommen;
    private ImageView mFullScreenGroundImage;
    /**
     * Parallel comment columns: index k of name, toName, content, replayid and commenId all
     * describe the same comment or reply.
     */
    private ArrayList<String> name = new ArrayList<>();
    private ArrayList<String> toName = new ArrayList<>();
    private ArrayList<String> content = new ArrayList<>();
    private ArrayList<String> replayid = new ArrayList<>();
    private ArrayList<String> commenId = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Post id captured when the action popup opens; showSoftKey's send button reads it later, so
     * it refers to the row whose popup was opened last.
     */
    private String dynamic_id;
    /**
     * Current text of the comment input, kept in step by a TextWatcher; null until the user types.
     */
    private String comment;
    private String parent_id;
    private String reply_to_user_id;
    private EditText et;
    private Button bt;
    /**
     * Static, so every adapter instance shares one listener; the comment and praise success paths
     * call it.
     */
    static CommentAdapter.CommentListener commentListener;
    private BeanCircleDynamic.DataBean bean;

    /**
     * Keeps references to the given list and inflater. A null list is allowed, because
     * getItemCount treats it as empty.
     */
    public AdapterCircleDynamicRecycler(Context context, List<BeanCircleDynamic.DataBean> list, LayoutInflater layoutInflater) {
        this.context = context;
        this.list = list;
        this.layoutInflater = layoutInflater;
    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row view itself.
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_visitor_dynamic_recycler, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // user_info, more_images and comment_list are dereferenced without null checks, so each
        // bean must carry them.
        holder.name.setText(list.get(position).getUser_info().getUser_name());
        holder.title.setText(list.get(position).getContent());
        holder.time.setText(list.get(position).getAdd_time());
        if (list.get(position).getUser_info().getUser_avatar() != null) {
            Glide.with(context).load(list.get(position).getUser_info().getUser_avatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.avar);
        }
        // A new photo list on each bind. Paths are appended in view order, and the click listeners
        // read holder.photos at click time, so index i of photos is the image in view i+1.
        holder.photos = new ArrayList<>();
        // Single image: shown larger, at 300 by 340 pixels, and the other eight image views are
        // hidden.
        if (list.get(position).getMore_images().size() == 1) {
            // The photo entry and click listener are added only when the path is non-null; a null
            // path leaves photos empty.
            if (list.get(position).getMore_images().get(0).getImage().getAbsolute_path() != null) {
                Glide.with(context).load(list.get(position).getMore_images().get(0).getImage().getAbsolute_path())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image1);
                holder.photos.add(list.get(position).getMore_images().get(0).getImage().getAbsolute_path());
                para = holder.image1.getLayoutParams();
                para.width = 300;
                para.height = 340;
                holder.image1.setLayoutParams(para);
                holder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFullScreen(holder.photos, 0);
                    }
                });
            }
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
            holder.image4.setVisibility(View.GONE);
            holder.image5.setVisibility(View.GONE);
            holder.image6.setVisibility(View.GONE);
            holder.image7.setVisibility(View.GONE);
            holder.image8.setVisibility(View.GONE);
            holder.image9.setVisibility(View.GONE);
        }
        // Two or more images: image1 gets the first path at 180 by 180 pixels, and each further
        // index i is mapped through get to the next image view.
        if (list.get(position).getMore_images().size() > 1) {
            Glide.with(context).load(list.get(position).getMore_images().get(0).getImage().getAbsolute_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image1);
            holder.photos.add(list.get(position).getMore_images().get(0).getImage().getAbsolute_path());
            para = holder.image1.getLayoutParams();
            para.width = 180;
            para.height = 180;
            holder.image1.setLayoutParams(para);
            holder.image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFullScreen(holder.photos, 0);
                }
            });
            // get covers indices 1 to 8. For example, a post with four images fills image1 from
            // index 0, then image2, image3 and image4 from indices 1 to 3.
            for (int i = 1; i < list.get(position).getMore_images().size(); i++) {
                Glide.with(context).load(list.get(position).getMore_images().get(i).getImage().getAbsolute_path())
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(get(i, holder));
                holder.photos.add(list.get(position).getMore_images().get(i).getImage().getAbsolute_path());
                setData(get(i, holder));
                get(i, holder).setVisibility(View.VISIBLE);
                // Copied into a final local so that each listener opens the full-screen viewer at
                // its own image index.
                final int finalPage = i;
                get(i, holder).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFullScreen(holder.photos, finalPage);
                    }
                });
            }
        }

        // Follow_status 0 shows the follow label. Any other value hides the button but keeps its
        // space, because it uses INVISIBLE rather than GONE.
        if (list.get(position).getUser_info().getFollow_status() == 0) {
            holder.guanzhu.setVisibility(View.VISIBLE);
            holder.guanzhu.setText("+ 关注");
        } else {
            holder.guanzhu.setVisibility(View.INVISIBLE);
        }
        userId = list.get(position).getUser_id();

        // The toggle is decided by the button's current label, not by the bean; follow_status is
        // not updated here.
        holder.guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                if (holder.guanzhu.getText().equals("+ 关注")) {
                    // is_cancel_follow 0 means follow. The label and the toast change at once,
                    // without waiting for the response.
                    circleAttentionUser(0, list.get(position).getUser_id());
                    holder.guanzhu.setText("已关注");
                    UtilsToast.showToast(context, "关注成功");
                    if (getdata != null) {
                        // The listener gets user_info's id with state 1, while the request sends
                        // the bean's user_id.
                        getdata.setSta(list.get(position).getUser_info().getId(), 1);
                    }
                } else {
                    holder.guanzhu.setText("+ 关注");
                    // is_cancel_follow 1 cancels the follow; this path shows no toast.
                    circleAttentionUser(1, list.get(position).getUser_id());
                    if (getdata != null) {
                        getdata.setSta(list.get(position).getUser_info().getId(), 0);
                    }
                }

            }
        });


        // Each tap builds a new action popup under the comment icon and rebinds its praise,
        // comment and report rows.
        holder.commeniv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View popupView = LayoutInflater.from(context).inflate(R.layout.popup_dynamic_commen, null);
                commenPopupWindow = new PopupWindow(popupView);
                mPraiseTotal = (LinearLayout) popupView.findViewById(R.id.circle_dynamic_praise_total);
                mCommen = (LinearLayout) popupView.findViewById(R.id.circle_dynamic_commen);
                mReport = (LinearLayout) popupView.findViewById(R.id.circle_dynamic_report);
                // Wrap-content sized; being focusable and outside-touchable with a background, it
                // closes on an outside touch or the back key.
                commenPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
                commenPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                commenPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#37465c")));
                commenPopupWindow.setFocusable(true);
                commenPopupWindow.setOutsideTouchable(true);
                commenPopupWindow.update();
                // The offsets shift the popup 240 pixels left and 400 pixels up from the anchor's
                // bottom-left corner.
                commenPopupWindow.showAsDropDown(v, -240, -400);
                // Stored in the field rather than a local, because showSoftKey, reached from the
                // comment row, reads dynamic_id later.
                dynamic_id = list.get(position).getId();
                mPraiseTotal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commenPopupWindow != null) {
                            // Sends the praise; the popup is dismissed only when the request
                            // succeeds.
                            dynamicPraise(commenPopupWindow, dynamic_id, holder.displayPraise);
                        }
                    }
                });
                mCommen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the input popup first, then closes this action menu.
                        showSoftKey();
                        if (commenPopupWindow != null) {
                            commenPopupWindow.dismiss();
                        }
                    }
                });
                mReport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //举报
                    }
                });
            }
        });

        // Builds a comma-separated praiser line. With users A, B and C, the loop appends "A, " and
        // "B, ", then the last name completes "A, B, C". A single praiser skips the builder.
        if (list.get(position).getPraise_user_info() != null) {
            StringBuilder stringBuilder = null;
            int praiseNumber = list.get(position).getPraise_user_info().size();
            if (praiseNumber != 0) {
                if (praiseNumber >= 2) {
                    stringBuilder = new StringBuilder();
                    for (int i = 0; i < praiseNumber - 1; i++) {
                        holder.totalpraise.setVisibility(View.VISIBLE);
                        holder.fenge.setVisibility(View.VISIBLE);
                        stringBuilder.append(list.get(position).getPraise_user_info().get(i).getUsername() + ", ");
                    }
                    String praiseContentString = stringBuilder.append(list.get(position).getPraise_user_info().get(praiseNumber - 1).getUsername()).toString();
                    holder.praiseContent.setText(praiseContentString);
                } else {
                    holder.totalpraise.setVisibility(View.VISIBLE);
                    holder.fenge.setVisibility(View.VISIBLE);
                    holder.praiseContent.setText(list.get(position).getPraise_user_info().get(0).getUsername());
                }
            } else {
                // An empty or null praise list hides the praise row and its divider.
                holder.totalpraise.setVisibility(View.GONE);
                holder.fenge.setVisibility(View.GONE);
            }
        } else {
            holder.totalpraise.setVisibility(View.GONE);
            holder.fenge.setVisibility(View.GONE);
        }


        // The comment and praise block and its pointer triangle are hidden only when there are no
        // comments and no praise.
        if (list.get(position).getComment_list().size() == 0 && (list.get(position).getPraise_user_info() == null
                || list.get(position).getPraise_user_info().size() == 0)) {
            holder.totalCommen.setVisibility(View.GONE);
            holder.praiseTriangle.setVisibility(View.GONE);
        } else {
            holder.totalCommen.setVisibility(View.VISIBLE);
            holder.praiseTriangle.setVisibility(View.VISIBLE);
        }
        // New lists on each bind, so one row's comments never carry into another row's adapter.
        name = new ArrayList<>();
        toName = new ArrayList<>();
        content = new ArrayList<>();
        replayid = new ArrayList<>();
        commenId = new ArrayList<>();
        list.get(position).getComment_list().size();
        // Flattens the thread: each top-level comment is added with an empty toName, followed by
        // its replies with their reply-to names. For example, a comment with two replies yields
        // three rows.
        if (list.get(position).getComment_list().size() > 0) {
            for (int i = 0; i < list.get(position).getComment_list().size(); i++) {
                name.add(list.get(position).getComment_list().get(i).getUser_name());
                toName.add("");
                content.add(list.get(position).getComment_list().get(i).getComment());
                replayid.add(list.get(position).getComment_list().get(i).getUser_id());
                commenId.add(list.get(position).getComment_list().get(i).getId());
                if (list.get(position).getComment_list().get(i).getChild_list() != null) {
                    for (int j = 0; j < list.get(position).getComment_list().get(i).getChild_list().size(); j++) {
                        name.add(list.get(position).getComment_list().get(i).getChild_list().get(j).getUser_name());
                        toName.add(list.get(position).getComment_list().get(i).getChild_list().get(j).getReply_to_user_name());
                        content.add(list.get(position).getComment_list().get(i).getChild_list().get(j).getComment());
                        replayid.add(list.get(position).getComment_list().get(i).getChild_list().get(j).getUser_id());
                        commenId.add(list.get(position).getComment_list().get(i).getChild_list().get(j).getId());
                    }
                }
                // The adapter is rebuilt on each top-level iteration, and the last one is set
                // after every comment and reply has been appended. This local dynamic_id shadows
                // the field.
                String dynamic_id = list.get(position).getId();
                adapter = new CommentAdapter(name, toName, content, context, replayid, commenId, dynamic_id);
                holder.noScrollListView.setAdapter(adapter);
            }
        } else {
            // Clearing the adapter keeps a recycled row from showing an earlier post's comments.
            holder.noScrollListView.setAdapter(null);
        }
    }

    /**
     * Follow-change callback: usrId is the author's user_info id, and state is 1 after following
     * and 0 after unfollowing.
     */
    public static interface Getdata {
        void setSta(String usrId, int state);
    }

    public void setGetdata(Getdata getdata) {
        this.getdata = getdata;
    }

    //按序号返回对应的图片控件
    public ImageView get(int i, MyHolder holder) {
        // Maps 1 to 8 onto image2 to image9, so 3 returns image4; 0 and any value above 8 return
        // null.
        return i == 1 ? holder.image2 : i == 2 ? holder.image3 : i == 3 ? holder.image4 : i == 4 ? holder.image5 : i == 5 ? holder.image6 : i == 6 ? holder.image7 : i == 7 ? holder.image8 : i == 8 ? holder.image9 : null;
    }

    //将图片尺寸设为180x180
    public void setData(ImageView iv) {
        // Reuses the shared para field. The values are pixels, because LayoutParams width and
        // height are pixel sizes.
        para = iv.getLayoutParams();
        para.width = 180;
        para.height = 180;
        iv.setLayoutParams(para);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up every child view once per holder; photos is replaced on each bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView name, title, guanzhu, time, praiseContent;
        LinearLayout commen;
        ImageView praise, praisedisplay, avar, image1, image2, image3, image4, image5, image6, image7, image8, image9, commeniv, praiseTriangle;
        NoScrollListView noScrollListView;
        LinearLayout fenge, totalCommen, totalpraise;
        AutoNextLineLinearlayout displayPraise;
        List<String> photos;
        public MyHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.visitors_circle_dynamic_name);
            title = (TextView) itemView.findViewById(R.id.visitors_circle_dynamic_title);
            guanzhu = (TextView) itemView.findViewById(R.id.visitors_circle_dynamic_guanzhu);
            time = (TextView) itemView.findViewById(R.id.visitors_circle_dynamic_time);
            praiseContent = (TextView) itemView.findViewById(R.id.circle_praise_content);
            commen = (LinearLayout) itemView.findViewById(R.id.circile_dynamic_commen);
            praise = (ImageView) itemView.findViewById(R.id.circle_dynamic_praise);
            praisedisplay = (ImageView) itemView.findViewById(R.id.circle_praise);
            avar = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_avar);
            image1 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv1);
            image2 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv2);
            image3 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv3);
            image4 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv4);
            image5 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv5);
            image6 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv6);
            image7 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv7);
            image8 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv8);
            image9 = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_iv9);
            commeniv = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_comment);
            noScrollListView = (NoScrollListView) itemView.findViewById(R.id.circle_dynamic_listview);
            fenge = (LinearLayout) itemView.findViewById(R.id.circle_dynamic_fenge);
            praiseTriangle = (ImageView) itemView.findViewById(R.id.visitors_circle_dynamic_triangle);
            totalCommen = (LinearLayout) itemView.findViewById(R.id.circle_dynamic_commen_total);
            totalpraise = (LinearLayout) itemView.findViewById(R.id.circle_dynamic_praise_total);
            displayPraise = (AutoNextLineLinearlayout) itemView.findViewById(R.id.visitors_circle_dynamic_praise);
        }
    }

    /**
     * Sends a follow or unfollow request for user id on behalf of Constant.mUserData; status goes
     * out as is_cancel_follow, 0 to follow and 1 to cancel.
     */
    public void circleAttentionUser(final int status, final String id) {
        VolleyResponseListener<BeanAttentionUser> mResponseListener
                = new VolleyResponseListener<BeanAttentionUser>() {
            @Override
            public void configParams(Map<String, String> params) {
                // Fields are filled when the request manager asks for params, so
                // Constant.mUserData must be set by then.
                params.put("active_user_id", Constant.mUserData.id);
                params.put("passive_user_id", id);
                params.put("is_cancel_follow", status + "");
            }

            @Override
            public void onSuccessResponse(Context context, BeanAttentionUser response) {
                // Success only sets upload; failures and network errors are ignored.
                upload = true;
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {

            }

        };
        // Queues the request with BeanAttentionUser as the response type; the listener above
        // supplies the params and receives the reply.
        VolleyRequestManager.add(context, BeanAttentionUser.class, mResponseListener);
    }

    /**
     * photos must be an ArrayList for the cast, as the lists built in onBindViewHolder are;
     * position is the zero-based index of the image to open first.
     */
    public void showFullScreen(List<String> photos, int position) {
        Intent intent = new Intent(context, ActivityFullScreen.class);
        intent.putStringArrayListExtra("photos", (ArrayList<String>) photos);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * Attaches a click listener to view that opens the publish list of the user with this id,
     * passed as the extra user_id.
     */
    public void intoPersonal(View view, final String id) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityPersonalPublishList.class);
                intent.putExtra("user_id", id);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Posts a comment on dynamic_id. Empty parent_id and reply_to_user_id, as showSoftKey sends,
     * make it a top-level comment.
     */
    public void commen(final String dynamic_id, final String comment, final String parent_id, final String reply_to_user_id, final PopupWindow popupWindow) {
        VolleyResponseListener<BeanCircleDynamicCommen> mResponseListener
                = new VolleyResponseListener<BeanCircleDynamicCommen>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("dynamic_id", dynamic_id);
                params.put("comment", comment);
                params.put("parent_id", parent_id);
                params.put("reply_to_user_id", reply_to_user_id);
                Log.i("log", "------------commentpar------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCircleDynamicCommen response) {
                Log.i("log", "-=========comment=success=========-" + response);
                // On success the input popup closes and commentListener is called, so
                // setCommentListener must have been called before this.
                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                commentListener.callBack();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures are only logged; the popup stays open with its text.
                Log.i("log", "------comment-fail----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------comment--error----" + error);
            }

        };
        VolleyRequestManager.add(context, BeanCircleDynamicCommen.class, mResponseListener);
    }

    /**
     * Sets the static listener for all adapters; a later call replaces the earlier one.
     */
    public static void setCommentListener(CommentAdapter.CommentListener listener) {
        commentListener = listener;
    }


    /**
     * Shows a bottom input popup for a comment on the post stored in dynamic_id; context must be
     * an Activity for the cast below.
     */
    public void showSoftKey() {
        final View view = View.inflate(context, R.layout.popup_circle_dynamic, null);
        // Cleared so that text from an earlier popup is not sent again.
        comment = null;
        et = (EditText) view.findViewById(R.id.popup_circle_dynamic_et);
        bt = (Button) view.findViewById(R.id.popup_circle_dynamic_send);
        final PopupWindow popupWindow = new PopupWindow(view);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Full width with a fixed height of 200 pixels.
        popupWindow.setHeight(200);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#eeeeee")));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 10);
        // Anchored to the Activity's decor view at the bottom edge.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps comment in step with the field, so the send button reads the latest text.
                comment = et.getText().toString();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or never typed into is rejected with a toast instead of a
                // request.
                if (comment != null && !comment.isEmpty()) {
                    commen(dynamic_id, comment, "", "", popupWindow);
                } else {
                    Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends a praise for dynamicId from the current user's id; on success the action popup closes
     * and commentListener is called.
     */
    public void dynamicPraise(final PopupWindow popupWindow, final String dynamicId, final AutoNextLineLinearlayout displayPraise) {
        VolleyResponseListener<BeanDynamicPraise> mResponseListener
                = new VolleyResponseListener<BeanDynamicPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("dynamic_id", dynamicId);
                Log.i("log", "------------commentpar------------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDynamicPraise response) {
                Log.i("log", "-=========praise=success=========-" + response);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Like commen, this needs setCommentListener to have been called first.
                commentListener.callBack();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Failures are only logged; the action popup stays open.
                Log.i("log", "------praise-fail----" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "-------praise--error----" + error);
            }

        };
        VolleyRequestManager.add(context, BeanDynamicPraise.class, mResponseListener);
    }
}
