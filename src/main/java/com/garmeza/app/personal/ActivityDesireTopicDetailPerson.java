/*
 * Shows one piece of content in detail, with its comments listed below. The content itself is
 * drawn in a list header, and comments fill the list page by page through load-more. onCreate
 * reads the launch extras into the source, content id and type, builds the adapter with that
 * header, and requests the first page of comments. The first bind of the header fetches the
 * detail, and its response fills the header and installs the like, share, avatar, reply and
 * more-menu listeners. mPage is shared by load-more, reload, publishing and the comment callbacks,
 * which roll it back on failure.
 */
package com.garmeza.app.personal;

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
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.ActivityReply;
import com.garmeza.app.circle.Bean.BeanContentPublish;
import com.garmeza.app.circle.adapter.AdapterDesireDetails;
import com.garmeza.app.home.ActivitySelf;
import com.garmeza.app.other.activity.OtherPeopleActivity;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.circle.BeanCancleCirclePraise;
import com.garmeza.bean.http.circle.BeanCircleClickPraise;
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
 * Implements OnLoadMoreListener because initRecyclerView registers this activity with setMore, and
 * the adapter's load-more footer then calls onLoadMore.
 */
public class ActivityDesireTopicDetailPerson extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * These bound views are filled by the ViewBinder through ButterKnife.bind in onCreate.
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

    //头部
    private ImageView avatar;//头像
    /**
     * The header views are looked up only when the adapter calls the header's onCreateView and
     * stay null until then; getComment checks comment for null for that reason.
     */
    private ImageView avatatCert;//认证
    private TextView name;//作者名字
    private TextView des;//描述
    private ImageView image;//图片
    private TextView commentNum;//评论数量
    private TextView shareNum;//分享数量
    private TextView praiseNum;//赞数量
    private ImageView praiseImage;//赞图标
    private TextView comment;//评论
    private RelativeLayout commentTotal;//评论按钮
    private RelativeLayout share;//分享
    private LinearLayout replayTotal;//回答
    private View shareMore;//回答分享
    private View emptyView;//空视图

    /**
     * Set from the launch extras in initIntent. The frome extra must be present, since initIntent
     * and initView call equals on it.
     */
    private String mfrome;//来源
    private String mContentId;//内容ID
    /**
     * Holds "2", "4", "6" or "3", chosen from mfrome in initIntent. The value "3" also switches
     * the header label in onBindView.
     */
    private String mType;//内容类型
    /**
     * List position passed at launch, defaulting to 0, and handed back in the result when the
     * content is deleted.
     */
    private int position;//位置
    private Context mContext;//上下文
    /**
     * Screen width in pixels from getScreen; the detail image is scaled to this width.
     */
    private float mWith;//屏幕宽度
    /**
     * Like state, 0 or 1. It is first set from the detail response and then flipped by each tap on
     * praiseImage or put back by restorePraise.
     */
    private int status;//是否点赞
    private View commentView;

    /**
     * The header can be bound more than once, so this keeps the detail request to a single call
     * until a failed request clears it.
     */
    private boolean isRequestHead = false;//是否为第一次请求head
    /**
     * configParams reads this at send time. A value of 1 makes the comment success callback clear
     * the list before adding items.
     */
    private int mPage = 1;//刷新页码(评论)
    /**
     * Keeps repeated page-1 errors from adding the empty-state header twice. A later success that
     * removes that header resets it.
     */
    private boolean addEmpty = false;//是否加上空视图

    private AdapterDesireDetails adapterDesireDetails;
    /**
     * These tags are the ones onDestroy cancels.
     */
    private String GET_COMMENT = "get_comment";
    private String DETAIL = "detail";

    /**
     * 从fragment启动的次方法
     */
    public static void startBuyFragment(Fragment context, String frome, String contentId, int position) {
        // Starts the screen for a result with request code 1, so the fragment receives the result
        // code 12 and position that deleteArticle sets.
        Intent intent = new Intent(context.getActivity(), ActivityDesireTopicDetailPerson.class);
        intent.putExtra("frome", frome);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desire_topic_details);
        // setContentView must run before this lookup and before ButterKnife.bind.
        commentView = findViewById(R.id.activity_details_comment);
        ButterKnife.bind(this);
        mContext = this;
        // initIntent runs before initRecyclerView because the adapter is built from mContentId and
        // mfrome, and the header's bind reads mType. mWith is read later by the detail response.
        getScreen();
        initIntent();
        initRecyclerView();
        getComment();
    }

    /**
     * @param context   上下文
     * @param frome     内容来源
     * @param contentId 内容ID
     */
    public static void start(Context context, String frome, String contentId, int position) {
        // Passes the same extras as startBuyFragment but waits for no result, so the deletion
        // result set in deleteArticle goes nowhere.
        Intent intent = new Intent(context, ActivityDesireTopicDetailPerson.class);
        intent.putExtra("frome", frome);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 初始化Intent
     */
    private void initIntent() {
        Intent intent = getIntent();
        mfrome = intent.getStringExtra("frome");
        mContentId = intent.getStringExtra("contentId");
        position = intent.getIntExtra("position", 0);
        // Example: frome "desire" sets the wish title, hides the reply button and sets mType to
        // "4". Any other value, including "replay", takes the last branch.
        if (mfrome.equals("topic")) {
            desireDetailsTitle.setText("话题详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(2);
        } else if (mfrome.equals("desire")) {
            desireDetailsTitle.setText("愿望详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(4);
        } else if (mfrome.equals("hotTopic")) {
            desireDetailsTitle.setText("话题详情");
            toReplay.setVisibility(View.GONE);
            mType = String.valueOf(6);
        } else {
            desireDetailsTitle.setText("问答详情");
            // The fallback branch hides the bottom comment bar and makes the list fill its parent
            // below a 49 dp top margin.
            commentView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, UtilDpOrPx.dip2px(mContext, 49), 0, 0);
            desireTopicRescyclerview.setLayoutParams(params);
            mType = String.valueOf(3);
        }
        Log.e("tag", "-----------mType---------------" + mType);
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        //创建adapter
        adapterDesireDetails = new AdapterDesireDetails(mContext, mContentId, mfrome);
        desireTopicRescyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // setMore adds the load-more footer that calls this activity's onLoadMore.
        adapterDesireDetails.setMore(R.layout.view_more, this);
        adapterDesireDetails.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Runs once, when the adapter creates the header. initView is called only after
                // the lookups because it touches commentTotal, shareMore and replayTotal.
                View headView = LayoutInflater.from(mContext).inflate(R.layout.desire_details_head, null);
                avatar = (ImageView) headView.findViewById(R.id.desire_head_avatar);
                avatatCert = (ImageView) headView.findViewById(R.id.desire_head_certification);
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

                initView();
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
                // onBindView runs on every bind of the header, for example after
                // notifyDataSetChanged. The label is reapplied each time, but the detail is
                // requested only once.
                if (mType.equals("3")) {
                    comment.setText("回答");
                } else {
                    comment.setText("评论");
                }
                if (!isRequestHead) {
                    getDesireDetails();
                    isRequestHead = true;
                }
            }
        });
        desireTopicRescyclerview.setAdapter(adapterDesireDetails);
    }

    private void getDesireDetails() {
        final VolleyResponseListener<BeanDetailsBody> mResponseListener = new VolleyResponseListener<BeanDetailsBody>() {
            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent empty when nobody is logged in, and is_phone is always
                // "1".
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
            public void onSuccessResponse(final Context context, final BeanDetailsBody bean) {
                // A null body or null data is treated as deleted content, and the screen closes
                // before any header view is touched.
                if (bean == null || bean.getData() == null) {
                    UtilsToast.showToast(mContext, "该内容已被删除");
                    finish();
                    return;
                }
                // Three certification states. "0" hides the badge and shows a plain circle avatar.
                // "1" shows one badge and an avatar with a 1 px border. Any other value shows a
                // second badge with a plain avatar.
                if (bean.getData().getUser_info().getIs_certification().equals("0")) {
                    avatatCert.setVisibility(View.INVISIBLE);
                    GlideUtils.loadCircleImage(mContext, bean.getData().getUser_info().getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40));
                } else if (bean.getData().getUser_info().getIs_certification().equals("1")) {
                    avatatCert.setVisibility(View.VISIBLE);
                    avatatCert.setImageResource(R.drawable.ic_user_certification);
                    GlideUtils.loadBorderCircleImg(mContext, bean.getData().getUser_info().getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40), 1, "#FED430");
                } else {
                    avatatCert.setVisibility(View.VISIBLE);
                    avatatCert.setImageResource(R.drawable.ordinary_certification);
                    GlideUtils.loadCircleImage(mContext, bean.getData().getUser_info().getUser_avatar(), avatar, "", UtilDpOrPx.dip2px(mContext, 40), UtilDpOrPx.dip2px(mContext, 40));
                }
                name.setText(bean.getData().getUser_info().getUser_name());
                des.setText(bean.getData().getDescription());
                // Scales the image to the screen width while keeping its aspect ratio; width and
                // height arrive as strings and are parsed with parseInt. Example: mWith 1080 and
                // an image 540 by 300 give a proportion of 2.0 and a height of 600 px.
                double proportion = mWith / Integer.parseInt(bean.getData().getMain_image().getWidth());
                double photoHeigt = Integer.parseInt(bean.getData().getMain_image().getHeight()) * proportion;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) photoHeigt);
                params.setMargins(UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10), UtilDpOrPx.dip2px(mContext, 10));
                image.setLayoutParams(params);
                // An empty path hides the image view. The load call below still runs with that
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
                // Passes the author's id to the adapter and redraws. The redraw rebinds the
                // header, but isRequestHead is already true, so no second detail request follows.
                adapterDesireDetails.setPublishId(bean.getData().getUser_info().getId());
                adapterDesireDetails.notifyDataSetChanged();
                // Tapping the comment count only toggles the soft keyboard. It does not move focus
                // to commentInput.
                commentTotal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-out viewer always opens the profile.
                        if (Constant.mUserData != null && bean.getData().getUser_info().getId().equals(Constant.mUserData.id)) {
                            Intent edite = new Intent(mContext, ActivitySelf.class);
                            mContext.startActivity(edite);
                        } else {
                            OtherPeopleActivity.startOtherPeopleActivity(mContext, bean.getData().getUser_info().getId());
                        }
                    }
                });
                // toReplay is hidden for the topic, desire and hotTopic sources, so only the
                // fallback source can reach this listener.
                toReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityReply.start(mContext, mContentId, bean.getData().getDescription());
                    }
                });
                // Replaces the ButterKnife listener on this view, which led to onViewClicked's
                // default case, so the more menu works only after the detail has loaded.
                desireDetailsMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopup(desireDetailsMore, bean);
                    }
                });
                // is_praised is a string, and Integer.valueOf throws on non-numeric text. Any
                // nonzero value counts as liked.
                if (Integer.valueOf(bean.getData().getIs_praised()) == 0) {
                    praiseImage.setImageResource(R.drawable.ic_topic_like);
                    status = 0;
                } else {
                    praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                    status = 1;
                }
                praiseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The icon and count change before the request is sent. If the request
                        // fails, its callbacks put both back.
                        if (Constant.mUserData == null) {
                            return;
                        }
                        if (status == 0) {
                            status = 1;
                            praiseImage.setImageResource(R.drawable.ic_topic_like_select);
                            // praiseNum must hold a plain integer, as written from the response,
                            // or parseInt throws here.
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
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareMyLove shareMyLove;
                        // Shares the loaded content's title, description, id and image path.
                        shareMyLove = new ShareMyLove(mContext, bean.getData().getTitle(), bean.getData().getDescription(), bean.getData().getId(),
                                bean.getData().getMain_image().getAbsolute_path(), false, false);

                        shareMyLove.shareMyLove(v);
                    }
                });
            }

            // A fail response logs and lets a later rebind ask again. A network error in
            // onErrorResponse closes the screen as if the content were deleted.
            @Override
            public void onFailResponse(final Context context, String failMsg) {
                Log.e("wqq", "========fffff==details===========: " + failMsg);
                isRequestHead = false;
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {
                UtilsToast.showToast(mContext, "该内容已被删除");
                finish();
                Log.e("wqq", "=======eeee===details===========: " + error);
            }
        };
        // Tagged DETAIL so that onDestroy can cancel it.
        VolleyRequestManager.add(mContext, BeanDetailsBody.class, mResponseListener).setTag(DETAIL);
    }

    /**
     * 根据来源进行控制
     */
    private void initView() {
        // The "replay" source hides the comment count and the share block and keeps the answer
        // button. Every other source hides the answer button instead.
        if (mfrome.equals("replay")) {
            commentTotal.setVisibility(View.INVISIBLE);
            shareMore.setVisibility(View.GONE);
        } else {
            replayTotal.setVisibility(View.INVISIBLE);
        }
        replayTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the description currently shown in the header, which stays empty until the
                // detail response fills it.
                ActivityReply.start(mContext, mContentId, des.getText().toString());
            }
        });


    }

    /**
     * 获取评论
     */
    private void getComment() {
        final VolleyResponseListener<BeanGetCommentList> mResponseListener = new VolleyResponseListener<BeanGetCommentList>() {
            @Override
            public void configParams(Map<String, String> params) {
                // login_user_id is sent empty when nobody is logged in, and page carries mPage as
                // it is when the request is built.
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
            public void onSuccessResponse(final Context context, final BeanGetCommentList bean) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                // On page 1 the old items are dropped before new ones arrive, so the reload after
                // publishing shows the fresh first page instead of appending it.
                if (mPage == 1) {
                    adapterDesireDetails.clear();
                    // comment is null while the header has not been created yet.
                    if (comment != null) comment.setVisibility(View.VISIBLE);
                }
                // Called on every outcome so the load-more footer leaves its loading state; on
                // success before addAll, which shows it again (an empty page leaves it paused).
                adapterDesireDetails.pauseMore();
                // A null comment list adds nothing; on page 1 the list stays empty after the clear
                // above.
                if (bean.getData().getComment_list() != null) {
                    adapterDesireDetails.setIsBoutique(bean.getData().getIs_boutique());
                    adapterDesireDetails.addAll(bean.getData().getComment_list());
                }
                // Removes the empty-state header that the error path added. It sits at header
                // index 1 because the detail header was added first, at index 0.
                if (emptyView != null) {
                    adapterDesireDetails.removeHeader(adapterDesireDetails.getHeader(1));
                    emptyView = null;
                    addEmpty = false;
                }
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                adapterDesireDetails.pauseMore();
                // Undoes the increment from onLoadMore. Example: loading page 3 fails, mPage goes
                // back to 2, and the next load-more asks for page 3 again. Page 1 is never
                // decremented.
                if (mPage > 1) {
                    mPage--;
                }
                Log.e("wqq", "========fffff==comment===========: " + failMsg);
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {
                desireTopicLoading.setVisibility(View.INVISIBLE);
                adapterDesireDetails.pauseMore();
                // A page-1 error hides the comment label and shows an empty-state view as a second
                // header.
                if (mPage == 1) {
                    comment.setVisibility(View.GONE);
                }
                if (!addEmpty && mPage == 1) {
                    adapterDesireDetails.addHeader(new RecyclerArrayAdapter.ItemView() {

                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // emptyView is set only once the adapter actually creates this header.
                            // The success path uses it as the sign that the header is present.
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
            }
        };
        VolleyRequestManager.add(mContext, BeanGetCommentList.class, mResponseListener).setTag(GET_COMMENT);
    }

    /**
     * 点赞
     */
    private void praise() {
        final VolleyResponseListener<BeanCircleClickPraise> mResponseListener = new VolleyResponseListener<BeanCircleClickPraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mContentId);
                // Only the like tap calls praise, and it has just checked that a user is logged
                // in, so mUserData is read without a null check.
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanCircleClickPraise response) {
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {
                // restorePraise(0) puts back the unliked state and takes one off the count.
                restorePraise(0);
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {
                restorePraise(0);
            }
        };
        VolleyRequestManager.add(mContext, BeanCircleClickPraise.class, mResponseListener);
    }

    /**
     * 取消点赞
     */
    private void canclePraise() {
        final VolleyResponseListener<BeanCancleCirclePraise> mResponseListener = new VolleyResponseListener<BeanCancleCirclePraise>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("content_id", mContentId);
                params.put("login_user_id", Constant.mUserData.id);
            }

            @Override
            public void onSuccessResponse(final Context context, final BeanCancleCirclePraise response) {
            }

            @Override
            public void onFailResponse(final Context context, String failMsg) {
                // restorePraise(1) puts back the liked state and adds one to the count.
                restorePraise(1);
            }

            @Override
            public void onErrorResponse(final Context context, VolleyError error) {
                restorePraise(1);
            }
        };
        VolleyRequestManager.add(mContext, BeanCancleCirclePraise.class, mResponseListener);
    }

    /**
     * Reverts the change the like tap made before its request. Example: the count is 5, a like
     * shows 6, the request fails, and restorePraise(0) sets status 0 and shows 5. For a failed
     * unlike from 6 to 5, restorePraise(1) shows 6 again.
     */
    private void restorePraise(int oldStatus) {
        status = oldStatus;
        praiseImage.setImageResource(oldStatus == 1 ? R.drawable.ic_topic_like_select : R.drawable.ic_topic_like);
        praiseNum.setText(String.valueOf(Integer.parseInt(praiseNum.getText().toString()) + (oldStatus == 1 ? 1 : -1)));
    }

    /**
     * 发布评论
     */
    private void publishComment() {
        // content_type is always sent as "0". With no logged-in user, configParams adds nothing
        // and the request is still sent.
        VolleyRequestManager.add(mContext, BeanCommentContent.class, new VolleyResponseListener<BeanCommentContent>() {
            @Override
            public void configParams(Map<String, String> params) {
                if (Constant.mUserData == null) {
                    return;
                }
                params.put("content_id", mContentId);
                params.put("comment", commentInput.getText().toString());
                params.put("user_id", Constant.mUserData.id);
                params.put("content_type", String.valueOf(0));
            }

            @Override
            public void onSuccessResponse(Context context, BeanCommentContent response) {
                // Toggles the keyboard, which is normally open after typing the comment, and then
                // empties the input.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentInput.setText(null);
                UtilsToast.showToast(mContext, "评论成功");
                // Resets to page 1 so the getComment call below replaces the list. The posted
                // event carries the content type, with "6" reported as "2".
                mPage = 1;
                String sType;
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
                // Hides the indicator that onViewClicked showed, since no comment reload follows a
                // failed publish.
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
        }).setTag(this);
    }

    /**
     * 弹出举报界面
     *
     * @param parentaView     弹窗依附的视图
     * @param beanDetailsBody 内容详情
     */
    public void showPopup(View parentaView, final BeanDetailsBody beanDetailsBody) {
         TextView ticktop, noShow, delete, cancel, report;
        final RelativeLayout ticktopLine, noShowLine, deleteLine;
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_home_delete_content_popup, null);
        UtilsShowPopup.showBottomPopup(mContext, getWindow(), view, parentaView);
        ticktop = (TextView) view.findViewById(R.id.ticktop_content);
        noShow = (TextView) view.findViewById(R.id.notshow_content);
        ticktopLine = (RelativeLayout) view.findViewById(R.id.ticktop_content_line);
        noShowLine = (RelativeLayout) view.findViewById(R.id.notshow_content_line);
        delete = (TextView) view.findViewById(R.id.delete_content);
        cancel = (TextView) view.findViewById(R.id.delete_cancel);
        report = (TextView) view.findViewById(R.id.report_content);

        ticktop.setVisibility(View.VISIBLE);
        deleteLine = (RelativeLayout) view.findViewById(R.id.delete_content_line);

        // There are two outcomes. The author sees delete and cancel. Anyone else, including a
        // logged-out viewer, sees report and cancel. The top and hide entries and the divider
        // lines are hidden in both cases.
        String userId = beanDetailsBody.getData().getUser_info().getId();
        if (Constant.mUserData != null && userId.equals(Constant.mUserData.id)) {
            ticktop.setVisibility(View.GONE);
            noShow.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            noShowLine.setVisibility(View.GONE);
            deleteLine.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
        } else {
            ticktop.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            noShow.setVisibility(View.GONE);
            ticktopLine.setVisibility(View.GONE);
            deleteLine.setVisibility(View.GONE);
            noShowLine.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses through the static popupWindow in UtilsShowPopup, not through a local
                // reference.
                UtilsShowPopup.popupWindow.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the author can reach this, because delete is hidden for everyone else, so
                // deleteArticle can read mUserData.id.
                deleteArticle(beanDetailsBody.getData().getId());
            }
        });
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActivityCircleReport.class);
                intent.putExtra("contentId", beanDetailsBody.getData().getId());
                mContext.startActivity(intent);
                UtilsShowPopup.popupWindow.dismiss();
            }
        });


    }

    /**
     * 删除自己发表的内容
     *
     * @param id 内容ID
     */
    public void deleteArticle(final String id) {

        VolleyResponseListener<BeanDeleteArticle> mResponseListener = new VolleyResponseListener<BeanDeleteArticle>() {
            @Override
            public void configParams(Map<String, String> params) {
                params.put("user_id", Constant.mUserData.id);
                params.put("content_id", id);
            }

            @Override
            public void onSuccessResponse(Context context, BeanDeleteArticle response) {
                // The popup is dismissed whether the delete succeeds or fails.
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作成功");
                Intent intent = new Intent();
                // Returns the launch position with result code 12 and closes the screen. A caller
                // that started it through startBuyFragment receives both values.
                intent.putExtra("position", position);
                setResult(12, intent);
                finish();
            }

            @Override
            public void onFailResponse(Context context, String failMsg) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作失败");
            }

            @Override
            public void onErrorResponse(Context context, VolleyError error) {
                UtilsShowPopup.popupWindow.dismiss();
                UtilsToast.showToast(mContext, "操作失败");
            }
        };
        VolleyRequestManager.add(mContext, BeanDeleteArticle.class, mResponseListener);

    }

    /**
     * 获取屏幕宽度
     */
    public void getScreen() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Pixel width of the default display, kept as a float for the image scaling in the detail
        // response.
        mWith = wm.getDefaultDisplay().getWidth();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, because configParams reads mPage. A failed page
        // is rolled back.
        mPage++;
        getComment();
    }

    @OnClick({R.id.desire_details_more, R.id.desire_details_back, R.id.desire_details_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.desire_details_publish:
                // An empty input only shows a prompt. Text made only of spaces still passes this
                // check.
                if (commentInput.getText().length() <= 0) {
                    UtilsToast.showToast(mContext, "请输入评论内容");
                } else {
                    // The indicator is hidden again by the getComment callbacks after a successful
                    // publish, or by a failed publish.
                    desireTopicLoading.setVisibility(View.VISIBLE);
                    publishComment();
                }
                break;
            case R.id.desire_details_back:
                finish();
                break;
            // The more button lands here until the detail response replaces its listener.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any popup from UtilsShowWindow that is still open when this screen comes back.
        if (UtilsShowWindow.mPopupWindow != null) {
            UtilsShowWindow.mPopupWindow.dismiss();
        }
        // Reloads from page 1, which replaces the list.
        mPage = 1;
        getComment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests carrying the tags set in getComment and getDesireDetails.
        VolleyManager.INSTANCE.cancleRequestByTag(GET_COMMENT);
        VolleyManager.INSTANCE.cancleRequestByTag(DETAIL);
    }

}
