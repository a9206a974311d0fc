/*
 * Shows one circle post with its comment list and lets the user comment, praise and share it, and
 * pin, hide, delete or report it from a bottom menu. onCreate reads the launch extras, builds an
 * adapter whose first header is the post itself, and asks for comment page 1. The header's first
 * bind sends the details request. Its success fills the header and installs the click listeners
 * that need the post data. mPage, status, isRequestHead, emptyView and the header view fields are
 * shared between these callbacks. Both the hide and delete requests post a TopicDeleteEventBus and
 * close the screen when they succeed.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.adapter.AdapterDesireDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.TopicDeleteEventBus;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
import com.garmeza.bean.http.circle.BeanDeleteCircleArtile;
import com.garmeza.bean.http.circle.BeanTopCircleArtile;
import com.garmeza.bean.http.feature.BeanCommentContent;
import com.garmeza.bean.http.home.BeanDetailsBody;
import com.garmeza.bean.http.personal.BeanDeleteArticle;
import com.garmeza.common.Constant;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.ShareMyLove;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsShowPopup;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnLoadMoreListener so the more view registered in initRecyclerView calls onLoadMore
 * when it comes into sight.
 */
public class ActivityCircleDesireTopicDetails extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * The seven fields below are set by the view binder during ButterKnife.bind in onCreate and
     * must not be used before that call.
     */
    @Bind(R.id.desire_topic_rescyclerview)
    EasyRecyclerView desireTopicRescyclerview;
    @Bind(R.id.desire_details_more)
    ImageView desireDetailsMore;
    @Bind(R.id.desire_details_title)
    TextView desireDetailsTitle;
    @Bind(R.id.comment_input)
    EditText commentInput;
    @Bind(R.id.desire_details_back)
    ImageView desireDetailsBack;
    @Bind(R.id.desire_topic_loading)
    ProgressBar desireTopicLoading;
    @Bind(R.id.to_replay)
    ImageView toReplay;
    /**
     * The header views below stay null until the header's onCreateView inflates them after the
     * adapter is attached.
     */
    private ImageView avatar;
    private TextView name;
    private TextView des;
    private ImageView image;
    private TextView commentNum;
    private TextView shareNum;
    private TextView praiseNum;
    private ImageView praiseImage;
    private TextView comment;
    private RelativeLayout commentTotal;
    private RelativeLayout share;
    private AdapterDesireDetails adapterDesireDetails;
    private LinearLayout replayTotal;
    private View shareMore;
    private boolean isRequestHead = false;
    private Context mContext;
    /**
     * Screen width in pixels, read by getScreen and used as the target width of the header image.
     */
    private float mWith;
    /**
     * One-based comment page last asked for. onLoadMore raises it before the request, and a failed
     * request lowers it back.
     */
    private int mPage = 1;
    private String mContentId;
    /**
     * Praise state of the post for the current user: 0 means not praised, 1 means praised. It is
     * set from the details response and flipped by taps on the praise icon.
     */
    private int status;
    /**
     * Source key from the launch intent. initIntent maps it to the title, to mType and to which
     * parts of the screen show.
     */
    private String mfrome;
    /**
     * Becomes true once the empty-list header has been added and is never reset, so that header is
     * added at most once per activity.
     */
    private boolean addEmpty = false;
    private View commentView;
    /**
     * Holds the inflated empty-list view while that header is in the adapter, and null otherwise.
     * getComment's success uses it to tell whether there is a header to remove.
     */
    private View emptyView;
    /**
     * Request tags that let onDestroy cancel the details and comment-list requests still pending.
     */
    private String TOPIC_DETAILS = "topic_details";
    private String GET_TOPIC_COMMENT = "topic_comment";
    /**
     * Content type as a string, one of "2", "3", "4" or "6", chosen in initIntent from mfrome and
     * sent on in the publish and delete events.
     */
    private String mType;
    /**
     * Position of this post in the caller's list. It is handed back in the delete event and in the
     * activity result.
     */
    private int position;
    private boolean isShowHide;
    /**
     * Selects which menu options showPopup offers. Values 1 and 4 share one rule, 2 has its own,
     * and every other value falls to the last rule.
     */
    private int identity;

    /**
     * Same as the full start method, with isShowHide set to true.
     */
    public static void start(Context context, String frome, String contentId, int identity, int position) {
        start(context,frome,contentId,identity,position,true);
    }

    public static void start(Context context, String frome, String contentId, int identity,int position,boolean isShowHide){
        Intent intent= new Intent(context,ActivityCircleDesireTopicDetails.class);
        intent.putExtra("frome",frome);
        intent.putExtra("contentId",contentId);
        intent.putExtra("identity",identity);
        intent.putExtra("position",position);
        intent.putExtra("isShowHide",isShowHide);
        context.startActivity(intent);

    }
    /**
     * Launches for a result with request code 3000 from the fragment. deleteArticle answers with
     * result code 3001 and the list position under "remove".
     */
    public static void startByFragment(Context context, String frome, String contentId, int identity,int position,Fragment fragment){
        Intent intent= new Intent(context,ActivityCircleDesireTopicDetails.class);
        intent.putExtra("frome",frome);
        intent.putExtra("contentId",contentId);
        intent.putExtra("identity",identity);
        intent.putExtra("position",position);
        intent.putExtra("isShowHide",true);
        fragment.startActivityForResult(intent,3000);
    }
    /**
     * The order matters. commentView is found before binding, and getScreen sets mWith before any
     * details response can use it. initIntent sets mfrome, mContentId and mType before
     * initRecyclerView hands them to the adapter and its header.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desire_topic_details);
        commentView = findViewById(R.id.activity_details_comment);
        ButterKnife.bind(this);
        mContext = this;
        getScreen();
        initIntent();
        initRecyclerView();
        // Asks for comment page 1. onResume sets mPage to 1 and asks for it as well.
        getComment();
    }

    /**
     * Reads the launch extras. The frome extra must be present, because equals is called on it
     * directly.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mfrome = intent.getStringExtra("frome");
        mContentId = intent.getStringExtra("contentId");
        identity = intent.getIntExtra("identity",0);
        position = intent.getIntExtra("position",0);
        isShowHide = intent.getBooleanExtra("isShowHide",true);
        // Each known source sets the title, hides the reply button and picks mType: "topic" gives
        // "2", "desire" gives "4" and "hotTopic" gives "6".
        if (mfrome.equals("topic")) {
            desireDetailsTitle.setText("话题详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(2);
        } else if (mfrome.equals("desire")) {
            desireDetailsTitle.setText("愿望详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(4);
        }else if (mfrome.equals("hotTopic")) {
            desireDetailsTitle.setText("话题详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(6);
        } else {
            // Any other source, "replay" included, gets mType "3". The comment bar is hidden, and
            // toReplay is not hidden in this branch.
            desireDetailsTitle.setText("问答详情");
            commentView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // With the comment bar gone, the list fills its parent except for a 49dp top margin.
            params.setMargins(0, UtilDpOrPx.dip2px(mContext, 49), 0, 0);
            desireTopicRescyclerview.setLayoutParams(params);
            mType = String.valueOf(3);
        }
        Log.e("tag","-----------mType---------------"+mType);
    }

    /**
     * Builds the adapter from the content id and source, adds the load-more view and the post
     * header, then attaches the adapter. The post header is header 0, so the empty-list header
     * added later is header 1.
     */
    private void initRecyclerView() {
        adapterDesireDetails = new AdapterDesireDetails(mContext, mContentId, mfrome);
        desireTopicRescyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapterDesireDetails.setMore(R.layout.view_more, this);
        adapterDesireDetails.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // The header is inflated with a null parent, so the root's layout parameters from
                // XML are not applied.
                View headView = LayoutInflater.from(mContext).inflate(R.layout.desire_details_head, null);
                avatar = (ImageView) headView.findViewById(R.id.desire_head_avatar);

                name = (TextView) headView.findViewById(R.id.desire_head_name);
                des = (TextView) headView.findViewById(R.id.desire_head_des);
                image = (ImageView) headView.findViewById(R.id.desire_head_image);
                commentNum = (TextView) headView.findViewById(R.id.desire_bottom_comment_num);
                shareNum = (TextView) headView.findViewById(R.id.desire_bottom_share_num);
                praiseNum = (TextView) headView.findViewById(R.id.desire_bottom_praise_num);
                praiseImage = (ImageView) headView.findViewById(R.id.desire_bottom_praise_image);
                comment = (TextView) headView.findViewById(R.id.desire_comment);
                commentTotal = (RelativeLayout) headView.findViewById(R.id.desire_bottom_comment);
                share = (RelativeLayout) headView.findViewById(R.id.desire_bottom_share);
                replayTotal = (LinearLayout) headView.findViewById(R.id.desire_bottom_questions);
                shareMore = headView.findViewById(R.id.desire_share);
                // initView uses the header views, which exist only after this inflation, so it is
                // called here.
                initView();
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
                // Type "3" gives the heading under the post the answer label, and every other type
                // gives it the comment label.
                if (mType.equals("3")) {
                    comment.setText("回答");
                } else {
                    comment.setText("评论");
                }

                // onBindView runs again on every rebind. The details success itself calls
                // notifyDataSetChanged. Without this flag, each response would start a new
                // request. A failed request clears it, so a later rebind asks again.
                if (!isRequestHead) {
                    getDesireDetails();
                    isRequestHead = true;
                }
            }
        });

        desireTopicRescyclerview.setAdapter(adapterDesireDetails);

    }

    /**
     * Fetches the post itself. Success fills every header view and sets the listeners that need
     * the response, so the avatar, praise, share, reply and more controls do nothing until it
     * arrives.
     */
    private void getDesireDetails() {
        VolleyResponseListener<BeanDetailsBody> mResponseListener = new VolleyResponseListener<BeanDetailsBody>() {

            @Override
            public void configParams(Map<String, String> params) {
                // A logged-out user is sent as an empty login_user_id; the key is not left out.
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", mContentId);
                params.put("is_phone", "1");
                Log.e("wqq", "------detailsparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanDetailsBody bean) {
                //頭像和名字和描述
                GlideUtils.loadCircleImage(mContext,bean.getData().getUser_info().getUser_avatar(),avatar,"",UtilDpOrPx.dip2px(mContext,40),UtilDpOrPx.dip2px(mContext,40));
                name.setText(bean.getData().getUser_info().getUser_name());
                des.setText(bean.getData().getDescription());
                //在加载完图片以前就把控件的大小设置到控件上
                double proportion = mWith / Integer.parseInt(bean.getData().getMain_image().getWidth());
                double photoHeigt = Integer.parseInt(bean.getData().getMain_image().getHeight()) * proportion;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) photoHeigt);
                params.setMargins(UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10));
                image.setLayoutParams(params);
                // An empty path hides the image. The computed size is still set but takes no space
                // while the image is GONE.
                if (bean.getData().getMain_image().getAbsolute_path().equals("")) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }
                GlideUtils.loadImage(mContext,bean.getData().getMain_image().getAbsolute_path(),image,"",(int)mWith,(int) photoHeigt);
                //底部评论，分享，点赞填充
                commentNum.setText(String.valueOf(bean.getData().getComment_total()));
                praiseNum.setText(bean.getData().getPraise());
                shareNum.setText(bean.getData().getShare_count());
                // The publisher id reaches the adapter before notifyDataSetChanged redraws the
                // rows. That refresh also rebinds the header, and isRequestHead keeps the rebind
                // from sending another request.
                adapterDesireDetails.setPublishId(bean.getData().getUser_info().getId());
                adapterDesireDetails.notifyDataSetChanged();
                // Tapping the comment count toggles the soft keyboard; it opens no screen.
                commentTotal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });

                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The author's own avatar opens ActivitySelf. Anyone else's avatar, or any
                        // avatar when no user is logged in, opens OtherPeopleActivity with the
                        // author id.
                        if (Constant.mUserData != null && bean.getData().getUser_info().getId().equals(Constant.mUserData.id)){
                            Intent edite = new Intent(mContext,ActivitySelf.class);
                            startActivity(edite);
                        }else{
                            OtherPeopleActivity.startOtherPeopleActivity(mContext,bean.getData().getUser_info().getId());
                        }

                    }
                });
                // initIntent hides toReplay for the topic, desire and hotTopic sources, so this
                // listener can only be reached on the fallback branch.
                toReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityReply.start(mContext,mContentId,bean.getData().getDescription());
                    }
                });

                // This replaces the debounced listener the view binder set on the more button, so
                // from now on taps open the popup.
                desireDetailsMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(desireDetailsMore,bean);
                    }
                });
                //0:未赞 1：已赞
                if (Integer.valueOf(bean.getData().getIs_praised()) == 0) {
                    // is_praised comes as a string. A value of 0 shows the plain icon, and any
                    // other number shows the selected icon.
                    praiseImage.setImageResource(R.drawable.ic_topic_like);
                    status = 0;
                } else {
                    praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                    status = 1;
                }
                praiseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Icon and count change before the request is sent. For example, "12"
                        // becomes "13" on praise and goes back to "12" on cancel. If the request
                        // fails, its callbacks put both back.
                        if (Constant.mUserData == null) {
                            return;
                        }
                        // status decides which request goes out and is flipped first, so the next
                        // tap sends the other request.
                        if (status == 0) {
                            status = 1;
                            praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                            praiseNum.setText(String.valueOf(Integer.parseInt(praiseNum.getText().toString()) + 1));
                            praise();
                        } else {
                            status = 0;
                            praiseImage.setImageResource(R.drawable.ic_topic_like);
                            praiseNum.setText(String.valueOf(Integer.parseInt(praiseNum.getText().toString()) - 1));
                            canclePraise();
                        }
                    }
                });
                // Share builds ShareMyLove from the post's title, description, id and image path
                // and opens it from the tapped view.
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareMyLove shareMyLove=new ShareMyLove(mContext,bean.getData().getTitle(),bean.getData().getDescription(),bean.getData().getId(),bean.getData().getMain_image().getAbsolute_path(),false,false);
                        shareMyLove.shareMyLove(v);

                    }
                });

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("wqq", "========fffff==details===========: " + failMsg);
                isRequestHead = false;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("wqq", "=======eeee===details===========: " + error);
                isRequestHead = false;
            }
        };
        // Tagged TOPIC_DETAILS so that onDestroy can cancel it.
        VolleyRequestManager.add(mContext, BeanDetailsBody.class, mResponseListener).setTag(TOPIC_DETAILS);
    }

    /**
     * Sources of "replay" hide the comment count and the share block, and all other sources hide
     * the reply block. INVISIBLE keeps their space in the row.
     */
    private void initView() {
        if (mfrome.equals("replay")) {
            commentTotal.setVisibility(View.INVISIBLE);
            shareMore.setVisibility(View.GONE);
        } else {
            replayTotal.setVisibility(View.INVISIBLE);
        }
        // The description is read from the header text at tap time, so it carries whatever the
        // details response last put there.
        replayTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityReply.start(mContext, mContentId, des.getText().toString());
            }
        });
    }



    /**
     * Loads comment page mPage. Page 1 replaces the list and later pages are appended. On failure,
     * a page above 1 is stepped back, so the next load-more asks for the same page again.
     */
    private void getComment() {
        VolleyResponseListener<BeanGetCommentList> mResponseListener = new VolleyResponseListener<BeanGetCommentList>() {

            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", mContentId);
                params.put("page", String.valueOf(mPage));
                Log.e("wqq", "------commentparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, BeanGetCommentList bean) {
                // Every outcome hides the spinner, including the one that publishing shows.
                desireTopicLoading.setVisibility(View.INVISIBLE);
                if (mPage == 1) {
                    adapterDesireDetails.clear();
                    // comment stays null until the header is inflated, so it is checked before use
                    // here.
                    if (comment != null) comment.setVisibility(View.VISIBLE);
                }
                // Paused before the page is added, so addAll shows the more view again.
                adapterDesireDetails.pauseMore();
                // A null list adds nothing, and the boutique flag is passed to the adapter only
                // when a list arrives.
                if (bean.getData().getComment_list() != null) {


                        adapterDesireDetails.setIsBoutique(bean.getData().getIs_boutique());
                        adapterDesireDetails.addAll(bean.getData().getComment_list());

                }
                // The empty header always sits at header index 1, after the post header at 0.
                // Clearing emptyView stops a second removal, and addEmpty stays true, so the
                // header is not added again.
                if (emptyView != null) {
                    adapterDesireDetails.removeHeader(adapterDesireDetails.getHeader(1));
                    emptyView = null;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                adapterDesireDetails.pauseMore();
                // This undoes the increment from onLoadMore. If page 3 fails, mPage goes back to 2
                // and the next load-more asks for 3 again. Page 1 is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
                Log.e("wqq", "========fffff==comment===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                adapterDesireDetails.pauseMore();
                // Only a VolleyError on page 1 hides the heading and adds the empty view; a fail
                // response on page 1 leaves the list as it was.
                if (mPage == 1) {
                    comment.setVisibility(View.GONE);
                }
                if (!addEmpty && mPage == 1) {
                    // The header's onCreateView stores its view in emptyView, and that is how a
                    // later success knows there is a header to remove.
                    adapterDesireDetails.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            emptyView = LayoutInflater.from(mContext).inflate(R.layout.desire_empty, null);
                            return emptyView;
                        }

                        @Override
                        public void onBindView(View headerView) {

                        }
                    });
                    addEmpty = true;
                }
                if (mPage > 1) {
                    mPage--;
                }
                Log.e("wqq", "=======eeee===comment===========: " + error);
            }
        };
        VolleyRequestManager.add(mContext, BeanGetCommentList.class, mResponseListener).setTag(GET_TOPIC_COMMENT);
    }

    /**
     * Sends a praise for this post. It is called only from the praise icon listener, which returns
     * first when no user is logged in, so mUserData.id is read here.
     */
    private void praise() {
        VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mContentId);
                params.put("login_user_id", Constant.mUserData.id);
            }

            // Nothing is done on success, because the tap already updated the icon, the count and
            // status.
            @Override
            public void onSuccessResponse(Context context, BeanCircleClickPraise response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                // Puts back the not-praised state that the tap replaced.
                restorePraise(0);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                restorePraise(0);
            }
        };
        VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
    }

    private void canclePraise() {
        VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mContentId);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanCancleCirclePraise response) {

            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                restorePraise(1);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                restorePraise(1);
            }
        };
        VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
    }

    /**
     * Restores status and the icon, and moves the count one step the other way. After a failed
     * praise, restorePraise(0) turns "13" back into "12". After a failed cancel, restorePraise(1)
     * turns "12" back into "13".
     */
    private void restorePraise(int oldStatus) {
        status = oldStatus;
        praiseImage.setImageResource(oldStatus == 1 ? R.drawable.ic_topic_like_select : R.drawable.ic_topic_like);
        praiseNum.setText(String.valueOf(Integer.parseInt(praiseNum.getText().toString()) + (oldStatus == 1 ? 1 : -1)));
    }

    /**
     * Sends the typed comment. onViewClicked calls this only for non-empty input and shows the
     * spinner first.
     */
    private void publishComment() {
        VolleyResponseListener<BeanCommentContent> mResponseStringListener = new VolleyResponseListener<BeanCommentContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                // With no logged-in user, the params stay empty and the request is still sent
                // without them.
                if (Constant.mUserData != null) {
                    params.put("content_id", mContentId);
                    params.put("comment", commentInput.getText().toString());
                    params.put("user_id", Constant.mUserData.id);
                    params.put("content_type", String.valueOf(0));
                }
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                // On success the keyboard is toggled, the input is cleared and page 1 is reloaded,
                // which replaces the list.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentInput.setText(null);
                UtilsToast.showToast(mContext, "评论成功");
                mPage = 1;
                String sType;
                // Type "6" is announced as "2", so hotTopic comments are reported as topic
                // comments. Every other type is passed through unchanged.
                if(mType.equals("6")){
                     sType = String.valueOf("2");
                }else{
                     sType = mType;
                }
                // Posts BeanContentPublish with the adjusted type, so subscribers can react to the
                // new comment.
                EventBus.getDefault().post(new BeanContentPublish(sType));
                getComment();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(mContext, "评论失败");
                Log.i("log", "评论列表失败" + failMsg);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(mContext, "评论失败");
                Log.i("log", "评论列表错误" + error);
            }

        };
        // Tagged with the activity object instead of either string tag.
        VolleyRequestManager.add(mContext, BeanCommentContent.class, mResponseStringListener).setTag(this);
    }

    private void addComment() {
        BeanGetCommentList.DataBean.CommentListBean bean = new BeanGetCommentList.DataBean.CommentListBean();
        bean.setUser_name(Constant.mUserData.user_name);
        bean.setUser_avatar(Constant.mUserData.user_avatar);
        bean.setFormat_time("1分钟前");
        bean.setPraise_count("0");
        bean.setIs_praise(0);
        bean.setComment(commentInput.getText().toString());
        bean.setChild_list(null);
        bean.setIs_boutique("0");
        adapterDesireDetails.insert(bean, 0);
    }

    //================我是分割线==从这到下面是有关popupWindow的操作===========================================

    /**
     * 点击更多，弹出popupWindow
     */
    public void showPopup(View parentaView, final BeanDetailsBody beanDetailsBody) {
        // Builds the bottom menu for the post. The pin option starts visible, then the identity
        // and authorship branches hide options. Report and cancel are never hidden.
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(mContext,getWindow(),view,parentaView);
        TextView ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        TextView noShow = (TextView) view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = (RelativeLayout)view.findViewById(R.id.ticktop_content_line);
        RelativeLayout noShowLine = (RelativeLayout)view.findViewById(R.id.notshow_content_line);
        TextView delete =  (TextView) view.findViewById(R.id.delete_content);
        TextView cancel = (TextView) view.findViewById(R.id.delete_cancel);
        TextView report = (TextView) view.findViewById(R.id.report_content);
        ticktop.setVisibility(View.VISIBLE);
          RelativeLayout deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);
        String userId = beanDetailsBody.getData().getUser_info().getId();
        // Identity 1 or 4 keeps pin and hide for everyone and shows delete only to the author.
        if(identity ==1||identity==4){
            if(Constant.mUserData != null && userId.equals(Constant.mUserData.id)){

            }else{
                delete.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }
        }else if(identity==2){
            ticktop.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            if(Constant.mUserData != null && userId.equals(Constant.mUserData.id)){
                if(isShowHide){
                    noShow.setVisibility(View.GONE);
                    noShowLine.setVisibility(View.GONE);
                }

            }else{
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }
        }else{
            if(Constant.mUserData != null && userId.equals(Constant.mUserData.id)){
                ticktop.setVisibility(View.GONE);
                ticktopLine.setVisibility(View.GONE);
            }else{
                ticktop.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                ticktopLine.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }
        }
        // An is_top of 0 labels the option as pin, and any other value labels it as unpin.
        if(beanDetailsBody.getData().getIs_top()==0){
            ticktop.setText("置顶");
        }else{
            ticktop.setText("取消置顶");
        }

        //置顶
        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both states send the same request, carrying the post id and the id of its
                // circle.
                if (beanDetailsBody.getData().getIs_top()==0){
                    topContent(beanDetailsBody.getData().getId(),beanDetailsBody.getData().getEncircle_info().getId());
                }else {
                    topContent(beanDetailsBody.getData().getId(),beanDetailsBody.getData().getEncircle_info().getId());
                }
            }
        });


        //隐藏话题
        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Hide goes through deleteContent, which sends the post and circle ids and, on
                    // success, closes the screen.
                    deleteContent(beanDetailsBody.getData().getId(), beanDetailsBody.getData().getEncircle_info().getId());
            }
        });
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
//      刪除文章
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteArticle(beanDetailsBody.getData().getId());
            }
        });

        // Report opens ActivityCircleReport with the post id and closes the menu.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ActivityCircleReport.class);
                intent.putExtra("contentId",beanDetailsBody.getData().getId());
                mContext.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }
    /**
     * Used by the hide option. On success it posts TopicDeleteEventBus with position and mType and
     * finishes without setting a result. Failure only closes the menu.
     */
    public void deleteContent(final String contentId, final String encircleId) {
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteCircleArtile response) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作成功");
                EventBus.getDefault().post(new TopicDeleteEventBus(position,mType));
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteCircleArtile.class, mResponseListener);
    }
    /**
     * On success it only closes the menu and shows a toast. Failure closes the menu without any
     * message.
     */
    public void topContent(final String contentId, final String encircleId) {
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new  VolleyResponseListener<BeanTopCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id",encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, BeanTopCircleArtile response) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作成功");
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(mContext, BeanTopCircleArtile.class, mResponseListener);
    }
    //    刪除文章
    public void deleteArticle( final String id){
        // Used by the delete option. On success it posts TopicDeleteEventBus, sets result 3001
        // with the position under "remove" for a caller started through startByFragment, and
        // finishes.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id",id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext,"操作成功");
                EventBus.getDefault().post(new TopicDeleteEventBus(position,mType));
                Log.e("tag","==========TopicDeleteEventBus==========="+mType);
                Intent intent = new Intent();
                intent.putExtra("remove",position);
                setResult(3001,intent);
                finish();
            }

            // On failure or error the popup closes and the activity stays.
            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, mResponseListener);
    }

    /**
     * Reads the default display width in pixels into mWith. It runs in onCreate, before any
     * details response needs the width.
     */
    public void getScreen() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        mWith = wm.getDefaultDisplay().getWidth();
    }


    /**
     * Raises the page before asking for it. The failure paths in getComment lower it again.
     */
    @Override
    public void onLoadMore() {
        mPage++;
        getComment();
    }

    /**
     * Back finishes the screen, and publish sends non-empty input or shows a toast. Taps on more
     * reach this method only until the details response replaces that listener, and there is no
     * case for them here.
     */
    @OnClick({R.id.desire_details_more, R.id.desire_details_publish, R.id.desire_details_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.desire_details_publish:
                // The spinner shown here is hidden by the comment list request that runs after a
                // successful publish, or by a failed publish.
                if (commentInput.getText().length() > 0) {
                    desireTopicLoading.setVisibility(View.VISIBLE);
                    publishComment();
                } else {
                    UtilsToast.showToast(mContext,"请输入评论内容");
                }
                break;
            case R.id.desire_details_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a popup that UtilsShowWindow left open in its static field.
        if (UtilsShowWindow.mPopupWindow != null) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
        // mPage goes back to 1 here, so this reloads the first page and replaces the list.
        mPage = 1;
        getComment();
    }

    /**
     * Cancels only the requests carrying the two string tags. The praise, publish and menu
     * requests carry another tag or none.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        VolleyManager.INSTANCE.cancleRequestByTag(TOPIC_DETAILS);
        VolleyManager.INSTANCE.cancleRequestByTag(GET_TOPIC_COMMENT);
    }
}
