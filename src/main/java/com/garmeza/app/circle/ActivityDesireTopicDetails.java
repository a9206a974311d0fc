/*
 * Shows one circle post (topic, wish, hot topic or question) as a header with author, text, image
 * and counters, above a paged comment list. The viewer can comment, like, share, open the author's
 * page, and use a popup to pin, remove, delete or report the post. onCreate reads the intent,
 * builds the adapter whose header binding starts the details request, and loads comment page 1;
 * onResume loads page 1 again. The details response fills the header views and installs their
 * click handlers over the bean it received. mPage, status, isRequestHead, emptyView and addEmpty
 * are shared state that the request callbacks read and update.
 */
package com.garmeza.app.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the adapter's load-more listener: when the more footer comes into view, the adapter
 * calls onLoadMore, which fetches the next page.
 */
public class ActivityDesireTopicDetails extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.desire_topic_rescyclerview)
    EasyRecyclerView desireTopicRescyclerview;
    private AdapterDesireDetails adapterDesireDetails;
    private Context mContext;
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
    private LinearLayout replayTotal;

    /**
     * Screen width in pixels, set by getScreen in onCreate. The details response scales the header
     * image to this width.
     */
    private float mWith;
    private boolean isRequestHead = false;
    /**
     * Source key read from the intent. It selects the title, the type code, and which header
     * controls are shown.
     */
    private String mfrome;
    private String mContentId;
    private int status; //点赞状态 1 已点赞 0 未点赞
    private String mType; // 2话题 3问答 4愿望 6热门话题
    /**
     * Role value from the intent. showPopup treats 1 and 4 alike, treats 2 separately, and sends
     * any other value, including the default 0, to its last branch.
     */
    private int identity;
    @Bind(R.id.desire_details_more)
    ImageView desireDetailsMore;
    @Bind(R.id.desire_details_title)
    TextView desireDetailsTitle;
    @Bind(R.id.comment_input)
    EditText commentInput;
    private View commentView;
    private View shareMore;
    @Bind(R.id.desire_details_back)
    ImageView desireDetailsBack;
    @Bind(R.id.desire_topic_loading)
    ProgressBar desireTopicLoading;
    @Bind(R.id.to_replay)
    ImageView toReplay;
    /**
     * List index passed in by the caller. It is returned unchanged in TopicDeleteEventBus when the
     * post is deleted.
     */
    private int position;
    /**
     * Non-null only while the empty-state header's view exists in the adapter. It is set when that
     * header's view is created.
     */
    private View emptyView;
    /**
     * Page requested by the next getComment. When a response arrives while this is 1, the list is
     * replaced instead of appended to.
     */
    private int mPage = 1;
    /**
     * True from the moment the empty-state header is added until a successful load removes it, so
     * repeated errors on page 1 add it only once.
     */
    private boolean addEmpty = false;


    /**
     * The source is stored under the key frome, which is the key initIntent reads back. identity
     * and position go in as ints.
     */
    public static void start(Context context, String from, String contentId, int identity, int position) {
        Intent starter = new Intent(context, ActivityDesireTopicDetails.class);
        starter.putExtra("frome", from);
        starter.putExtra("contentId", contentId);
        starter.putExtra("identity", identity);
        starter.putExtra("position", position);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desire_topic_details);
        // commentView has no bound field, so it is looked up by hand. initIntent hides it for
        // questions.
        commentView = findViewById(R.id.activity_details_comment);
        ButterKnife.bind(this);
        mContext = this;
        // The order matters: initIntent must come before initRecyclerView, because the adapter
        // receives mContentId and mfrome and the header binding reads mType. getScreen sets mWith
        // before any details response can use it.
        getScreen();
        initIntent();
        initRecyclerView();
        getComment();
    }

    private void initIntent() {
        Intent data = getIntent();
        mfrome = data.getStringExtra("frome");
        mContentId = data.getStringExtra("contentId");
        // A missing identity or position defaults to 0.
        identity = data.getIntExtra("identity", 0);
        position = data.getIntExtra("position", 0);
        // equals is called directly on mfrome, so the intent must carry frome. Mapping: topic
        // gives type 2, desire gives 4, hotTopic gives 6, and any other value, including replay,
        // is shown as a question with type 3.
        if (mfrome.equals("topic")) {//话题详情
            desireDetailsTitle.setText("话题详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(2);
        } else if (mfrome.equals("desire")) { //愿望详情
            desireDetailsTitle.setText("愿望详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(4);
        } else if (mfrome.equals("hotTopic")) {//热门话题详情
            desireDetailsTitle.setText("话题详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(6);
        } else { //问答详情
            desireDetailsTitle.setText("问答详情");
            // Questions have no bottom comment bar. The list is given full-parent size with only a
            // 49dp top margin.
            commentView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rl.setMargins(0, UtilDpOrPx.dip2px(mContext, 49), 0, 0);
            desireTopicRescyclerview.setLayoutParams(rl);
            mType = String.valueOf(3);
        }
        Log.e("tag", "-----------mType---------------" + mType);
    }

    private void initRecyclerView() {
        // setMore installs view_more as the footer. When that footer is shown, the adapter calls
        // this activity's onLoadMore.
        adapterDesireDetails = new AdapterDesireDetails(mContext, mContentId, mfrome);
        desireTopicRescyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapterDesireDetails.setMore(R.layout.view_more, this);
        // The details block is added as the first header, so it is header 0, and an empty-state
        // header added later sits at index 1. Its child views are kept in fields so the details
        // response can fill them.
        adapterDesireDetails.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                View headView = LayoutInflater.from(mContext).inflate(R.layout.desire_details_head, null);
                avatar = headView.findViewById(R.id.desire_head_avatar);
                name = headView.findViewById(R.id.desire_head_name);
                des = headView.findViewById(R.id.desire_head_des);
                image = headView.findViewById(R.id.desire_head_image);
                commentNum = headView.findViewById(R.id.desire_bottom_comment_num);
                shareNum = headView.findViewById(R.id.desire_bottom_share_num);
                praiseNum = headView.findViewById(R.id.desire_bottom_praise_num);
                praiseImage = headView.findViewById(R.id.desire_bottom_praise_image);
                comment = headView.findViewById(R.id.desire_comment);
                commentTotal = headView.findViewById(R.id.desire_bottom_comment);
                share = headView.findViewById(R.id.desire_bottom_share);
                replayTotal = headView.findViewById(R.id.desire_bottom_questions);
                shareMore = headView.findViewById(R.id.desire_share);
                // initView uses commentTotal, shareMore and replayTotal, so it must run after all
                // the lookups above.
                initView();
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
                // Questions label the counter with the answer text; every other type uses the
                // comment text.
                if (mType.equals("3")) {
                    comment.setText("回答");
                } else {
                    comment.setText("评论");
                }
                // The details request fires on the first bind, and again after a failed request.
                // Without the flag, the notifyDataSetChanged in the response would rebind the
                // header and request again.
                if (!isRequestHead) {
                    getDesireDetails();
                    isRequestHead = true;
                }
            }
        });
        desireTopicRescyclerview.setAdapter(adapterDesireDetails);
    }

    /**
     * Requests the post itself. It is started from the header's onBindView, so the header fields
     * are already set when the response arrives.
     */
    private void getDesireDetails() {
        VolleyResponseListener<BeanDetailsBody> mResponseListener = new VolleyResponseListener<BeanDetailsBody>() {

            @Override
            public void configParams(Map<String, String> params) {
                // A logged-out viewer sends an empty login_user_id instead of leaving the key out.
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
                params.put("content_id", mContentId);
                params.put("is_phone", "1");
                Log.e("dev", "------detailsparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanDetailsBody bean) {
                // The avatar is loaded into a 40dp square.
                GlideUtils.loadCircleImage(mContext, bean.getData().getUser_info().getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40));
                name.setText(bean.getData().getUser_info().getUser_name());
                des.setText(bean.getData().getDescription());
                // The image keeps its source aspect ratio at screen width. Example: mWith 1080 and
                // a 540 by 300 image give proportion 2.0 and a height of 600 px. Width and height
                // arrive as strings and are parsed with Integer.parseInt.
                double proportion = mWith / Integer.parseInt(bean.getData().getMain_image().getWidth());
                double photoHeigt = Integer.parseInt(bean.getData().getMain_image().getHeight()) * proportion;
                LinearLayout.LayoutParams photoLl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) photoHeigt);
                photoLl.setMargins(UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10));
                image.setLayoutParams(photoLl);
                // An empty absolute path hides the image view. The load below still runs with that
                // path.
                if (bean.getData().getMain_image().getAbsolute_path().equals("")) {
                    image.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.VISIBLE);
                }
                GlideUtils.loadImage(mContext, bean.getData().getMain_image().getAbsolute_path(), image, "", (int) mWith, (int) photoHeigt);
                commentNum.setText(String.valueOf(bean.getData().getComment_total()));
                praiseNum.setText(bean.getData().getPraise());
                shareNum.setText(bean.getData().getShare_count());
                // Passes the author's id to the adapter. notifyDataSetChanged then rebinds the
                // comment rows with it.
                adapterDesireDetails.setPublishId(bean.getData().getUser_info().getId());
                adapterDesireDetails.notifyDataSetChanged();

                // The handlers below capture this response's bean. Tapping the comment counter
                // toggles the soft keyboard for the bottom input.
                commentTotal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(getApplication().INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Your own avatar opens ActivitySelf, and anyone else's opens their
                        // profile. A logged-out viewer always opens the profile.
                        if (Constant.mUserData != null && bean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
                            Intent edite = new Intent(mContext, ActivitySelf.class);
                            startActivity(edite);
                        } else {
                            OtherPeopleActivity.startOtherPeopleActivity(mContext, bean.getData().getUser_info().getId());
                        }
                    }
                });
                // toReplay is hidden for topic, desire and hotTopic, so this handler matters only
                // on question screens.
                toReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityReply.start(mContext, mContentId, bean.getData().getDescription());
                    }
                });
                // Replaces the debouncing listener set at bind time. The popup needs this bean for
                // the author id, the pin state and the circle id.
                desireDetailsMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(desireDetailsMore, bean);
                    }
                });

                // is_praised arrives as a string. 0 means not liked; any other number means liked,
                // and that sets status and the icon.
                if (Integer.valueOf(bean.getData().getIs_praised()) == 0) {
                    praiseImage.setImageResource(R.drawable.ic_topic_like);
                    status = 0;
                } else {
                    praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                    status = 1;
                }
                // The icon and count change before the request answers. Example: with status 0 and
                // count 12, a tap sets status 1, shows 13 and calls praise. If praise fails,
                // restorePraise(0, -1) brings back status 0 and 12.
                praiseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (status == 0) {
                            status = 1;
                            praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                            String num = praiseNum.getText().toString();
                            praiseNum.setText(String.valueOf(Integer.parseInt(num) + 1));
                            praise();
                        } else {
                            status = 0;
                            praiseImage.setImageResource(R.drawable.ic_topic_like);
                            String num = praiseNum.getText().toString();
                            praiseNum.setText(String.valueOf(Integer.parseInt(num) - 1));
                            canclePraise();
                        }
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share uses the post's title, description, id and image path.
                        ShareMyLove shareMyLove = new ShareMyLove(mContext, bean.getData().getTitle(), bean.getData().getDescription(), bean.getData().getId(), bean.getData().getMain_image().getAbsolute_path(), false, false);
                        shareMyLove.shareMyLove(v);

                    }
                });
            }


            @Override
            public void onFailResponse(Context context, String failMsg) {
                Log.e("dev", "========fffff==details===========: " + failMsg);
                isRequestHead = false;
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.e("dev", "=======eeee===details===========: " + error);
                isRequestHead = false;
            }
        };

        // Tagged with this activity, like the comment and publish requests. The praise, pin and
        // delete requests are added without a tag.
        VolleyRequestManager.add(mContext, BeanDetailsBody.class, mResponseListener).setTag(this);
    }

    /**
     * replay shows only the reply counter and hides the share block; every other source hides the
     * reply counter instead. A tap on the reply counter opens ActivityReply with the description
     * currently shown in the header.
     */
    private void initView() {
        if (mfrome.equals("replay")) {
            commentTotal.setVisibility(View.INVISIBLE);
            shareMore.setVisibility(View.GONE);
        } else {
            replayTotal.setVisibility(View.INVISIBLE);
        }

        replayTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityReply.start(mContext, mContentId, des.getText().toString());

            }
        });
    }

    /**
     * Loads comment page mPage. Whether a success replaces or appends rows depends on the value of
     * mPage when the response arrives.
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
                // mPage is read here when the params are built, so onLoadMore, onResume and a
                // publish success set it before calling getComment.
                params.put("page", String.valueOf(mPage));
                Log.e("dev", "------commentparams------" + params);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanGetCommentList bean) {
                // Hides the spinner that is shown while publishing, because a successful publish
                // ends with this reload.
                desireTopicLoading.setVisibility(View.INVISIBLE);
                if (mPage == 1) {
                    adapterDesireDetails.clear();
                    // comment is null until the header view has been created, so the check covers
                    // a response that arrives before that.
                    if (comment != null) comment.setVisibility(View.VISIBLE);
                }
                // This runs on every outcome so the load-more state ends; on success before
                // addAll, which shows the more view again so scrolling can trigger the next page.
                adapterDesireDetails.pauseMore();
                // A null list adds nothing.
                if (bean.getData().getComment_list() != null) {
                    adapterDesireDetails.setIsBoutique(bean.getData().getIs_boutique());
                    adapterDesireDetails.addAll(bean.getData().getComment_list());
                }
                if (emptyView != null) {
                    // Index 1 is the empty-state header, since the details header was added first
                    // as header 0.
                    adapterDesireDetails.removeHeader(adapterDesireDetails.getHeader(1));
                    // the empty header is gone now, so it may be added again later
                    emptyView = null;
                    addEmpty = false;
                }
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                adapterDesireDetails.pauseMore();
                // A failed load-more steps mPage back, so the next scroll requests the same page
                // again. Page 1 stays at 1.
                if (mPage > 1) {
                    mPage--;
                }
                Log.e("dev", "========fffff==comment===========: " + failMsg);
            }

            // On a network error, the comment label is hidden and the empty-state header added
            // only on page 1, the header at most once until a success removes it.
            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                adapterDesireDetails.pauseMore();
                if (mPage == 1) {
                    comment.setVisibility(View.GONE);
                }
                if (!addEmpty && mPage == 1) {
                    adapterDesireDetails.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // emptyView is assigned only when the adapter creates this view, and
                            // the success path uses it as the sign that the header is present.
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

                Log.e("dev", "=======eeee===comment===========: " + error);
            }
        };

        VolleyRequestManager.add(mContext, BeanGetCommentList.class, mResponseListener).setTag(this);
    }

    /**
     * Puts status and the icon back to oldStatus and adds delta to the displayed count. praise
     * rolls back with (0, -1) and canclePraise with (1, 1), undoing the optimistic change made in
     * the click handler.
     */
    private void restorePraise(int oldStatus, int delta) {
        status = oldStatus;
        praiseImage.setImageResource(oldStatus == 1 ? R.drawable.ic_topic_like_select : R.drawable.ic_topic_like);
        praiseNum.setText(String.valueOf(Integer.parseInt(praiseNum.getText().toString()) + delta));
    }

    /**
     * Praise and cancel-praise send the request and restore the previous like state on a failure
     * or error. Praise sends login_user_id empty when nobody is logged in; cancel-praise reads
     * Constant.mUserData.id directly, so a logged-in user is expected there.
     */
    private void praise() {
        VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mContentId);
                if (Constant.mUserData == null) {
                    params.put("login_user_id", "");
                } else {
                    params.put("login_user_id", Constant.mUserData.id);
                }
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCircleClickPraise response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                restorePraise(0, -1);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                restorePraise(0, -1);
            }


        };


        // The success callbacks are empty, because the icon and count were already updated before
        // sending.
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
            public void onSuccessResponse(Context context, final BeanCancleCirclePraise response) {
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                restorePraise(1, 1);
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                restorePraise(1, 1);
            }


        };

        VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
    }

    /**
     * Handles the three views bound by ButterKnife. The more view falls to default, so it does
     * nothing until the details response installs its own listener.
     */
    @OnClick({R.id.desire_details_publish, R.id.desire_details_back, R.id.desire_details_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.desire_details_publish:
                // An empty input shows a prompt toast and sends nothing. Otherwise the spinner
                // stays visible until publishing fails or the comment reload that follows success
                // ends.
                if (commentInput.getText().length() <= 0) {
                    UtilsToast.showToast(mContext, "请输入评论内容");
                } else {
                    desireTopicLoading.setVisibility(View.VISIBLE);
                    publishComment();
                }

                break;
            case R.id.desire_details_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void publishComment() {
        VolleyResponseListener<BeanCommentContent> mResponseListener = new VolleyResponseListener<BeanCommentContent>() {

            @Override
            public void configParams(Map<String, String> params) {
                // When nobody is logged in, no parameters are added at all.
                if (Constant.mUserData != null) {
                    params.put("content_id", mContentId);
                    params.put("comment", commentInput.getText().toString());
                    params.put("user_id", Constant.mUserData.id);
                    params.put("content_type", String.valueOf(0));
                }
            }

            @Override
            public void onSuccessResponse(Context context, final BeanCommentContent response) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(getApplication().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentInput.setText(null);
                UtilsToast.showToast(mContext, "评论成功");
                // Setting page 1 makes the following getComment replace the list, so the new
                // comment appears as the server returns it.
                mPage = 1;
                String sType;
                // Hot topics (type 6) are reported as type 2 in BeanContentPublish; all other
                // types pass through unchanged.
                if (mType.equals("6")) {
                    sType = String.valueOf("2");
                } else {
                    sType = mType;
                }
                EventBus.getDefault().post(new BeanContentPublish(sType));
                getComment();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {

                Log.i("log", "评论列表失败" + failMsg);
                // A failed publish keeps the typed text, so the user can send it again.
                desireTopicLoading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(mContext, "评论失败");

            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                Log.i("log", "评论列表错误" + error);
                desireTopicLoading.setVisibility(View.INVISIBLE);
                UtilsToast.showToast(mContext, "评论失败");

            }
        };

        VolleyRequestManager.add(mContext, BeanCommentContent.class, mResponseListener).setTag(this);

    }

    /**
     * Builds a comment row from the logged-in user and the current input, with zero likes and no
     * child replies, and inserts it at adapter position 0. Constant.mUserData is read directly, so
     * a logged-in user is required.
     */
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

    /**
     * Every action starts shown, and some are hidden according to identity and authorship. With
     * identity 1 or 4, pin and noShow stay for everyone and delete is shown only to the author.
     * With identity 2, pin is never shown, and noShow and delete are shown only to the author. Any
     * other identity shows noShow and delete to the author without pin, and only report and cancel
     * to others. A logged-out viewer counts as not the author.
     */
    public void showPopup(View parentaView, final BeanDetailsBody beanDetailsBody) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(mContext, getWindow(), view, parentaView);
        TextView ticktop = view.findViewById(R.id.ticktop_content);
        TextView noShow = view.findViewById(R.id.notshow_content);
        RelativeLayout ticktopLine = view.findViewById(R.id.ticktop_content_line);
        RelativeLayout noShowLine = view.findViewById(R.id.notshow_content_line);
        TextView delete = view.findViewById(R.id.delete_content);
        TextView cancel = view.findViewById(R.id.delete_cancel);
        TextView report = view.findViewById(R.id.report_content);
        ticktop.setVisibility(View.VISIBLE);
        RelativeLayout deleteLine = view.findViewById(R.id.delete_content_line);
        String userId = beanDetailsBody.getData().getUser_info().getId();
        if (identity == 1 || identity == 4) {
            if (Constant.mUserData == null || !userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
            }
        } else if (identity == 2) {
            ticktop.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            if (Constant.mUserData == null || !userId.equals(Constant.mUserData.id)) {
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }
        } else {
            if (Constant.mUserData != null && userId.equals(Constant.mUserData.id)) {
                ticktop.setVisibility(View.GONE);
                ticktopLine.setVisibility(View.GONE);
            } else {
                ticktop.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
                noShow.setVisibility(View.GONE);
                ticktopLine.setVisibility(View.GONE);
                deleteLine.setVisibility(View.GONE);
                noShowLine.setVisibility(View.GONE);
            }

        }
        // is_top 0 gives the pin label; any other value gives the unpin label. Both branches of
        // the tap handler call topContent with the post id and the circle id.
        if (beanDetailsBody.getData().getIs_top() == 0) {
            ticktop.setText("置顶");
        } else {
            ticktop.setText("取消置顶");
        }

        ticktop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beanDetailsBody.getData().getIs_top() == 0) {
                    topContent(beanDetailsBody.getData().getId(), beanDetailsBody.getData().getEncircle_info().getId());
                } else {
                    topContent(beanDetailsBody.getData().getId(), beanDetailsBody.getData().getEncircle_info().getId());
                }
            }
        });
        // noShow sends the post id and circle id to deleteContent.
        noShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContent(beanDetailsBody.getData().getId(), beanDetailsBody.getData().getEncircle_info().getId());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is the static field that showBottomPopup fills. Every action here,
                // and every request callback below, dismisses the popup through it.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteArticle(beanDetailsBody.getData().getId());
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ActivityCircleReport with the post id, then closes the popup.
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", beanDetailsBody.getData().getId());
                mContext.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
    }

    /*删除文章*/
    public void deleteContent(final String contentId, final String encircleId) {
        // Sends the post id, the viewer id and the circle id; Constant.mUserData must be set. On
        // success the popup closes, TopicDeleteEventBus carries the list position and type back to
        // subscribers, and the screen finishes. On failure or error only the popup closes.
        VolleyResponseListener<BeanDeleteCircleArtile> mResponseListener = new VolleyResponseListener<BeanDeleteCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanDeleteCircleArtile response) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作成功");
                EventBus.getDefault().post(new TopicDeleteEventBus(position, mType));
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

    /*置顶文章*/
    public void topContent(final String contentId, final String encircleId) {
        // The same request is sent for pin and unpin. On success only a toast is shown, and the
        // bean behind the popup label is not updated.
        VolleyResponseListener<BeanTopCircleArtile> mResponseListener = new VolleyResponseListener<BeanTopCircleArtile>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", contentId);
                params.put("login_user_id", Constant.mUserData.id);
                params.put("encircle_id", encircleId);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanTopCircleArtile response) {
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

    /**
     * Same success path as deleteContent; a failure only closes the popup.
     */
    public void deleteArticle(final String id) {
        // Identifies the user with user_id instead of login_user_id, and sends no circle id.
        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {

            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, final BeanDeleteArticle response) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作成功");
                EventBus.getDefault().post(new TopicDeleteEventBus(position, mType));
                Log.e("tag", "==========TopicDeleteEventBus===========" + mType);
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
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, mResponseListener);

    }

    public void getScreen() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // getWidth on the default display returns its width in pixels for the current orientation.
        mWith = wm.getDefaultDisplay().getWidth();//获取屏幕分辨率宽度
    }

    /**
     * mPage advances before the request and is reduced again when it fails.
     */
    @Override
    public void onLoadMore() {
        mPage++;
        getComment();
    }

    /**
     * Closes any popup left open from UtilsShowWindow, then reloads from page 1, which replaces
     * the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // UtilsShowWindow.mPopupWindow is a static field, so a popup opened through that helper is
        // closed when this screen comes back to the front.
        if (UtilsShowWindow.mPopupWindow != null) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
        // onResume also runs right after onCreate, so the first open sends two page-1 requests.
        // Every page-1 success replaces the list.
        mPage = 1;
        getComment();
    }
}
