/*
 * Shows one shared goods post: a header with the post image, publisher, source circle, description
 * and a collect toggle, above a paginated comment list with pull-to-refresh and load-more.
 * onCreate queues the detail request and the first comment page, then registers the header with
 * the adapter. The header is filled by whichever comes second, the adapter creating headerView or
 * the detail response setting mDetailData. cur_page is shared by refresh, load-more and
 * onActivityResult, and moves forward only when a non-empty comment page arrives. A menu popup
 * offers report and, for the publisher, delete; the share button opens a panel whose buttons go
 * through share1.
 */
package com.garmeza.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.garmeza.R;
import com.garmeza.adapter.AdapterGoodsShare;
import com.garmeza.app.circle.ActivityCircleReport;
import com.garmeza.app.circle.activity.CircleHomeActivity;
import com.garmeza.app.personal.ActivityPersonalResponse;
import com.garmeza.app.shop.ActivityPublishExperience;
import com.garmeza.bean.BeanDeleteGoods;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.http.BeanCollectionDetail;
import com.garmeza.bean.http.BeanGetCommentList;
import com.garmeza.bean.http.shoppingbean.BeanGoodDetailNew;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.dialog.DialogWithYesOrNoUtils;
import com.garmeza.util.GlideUtils;
import com.garmeza.util.UtilDpOrPx;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The activity is its own load-more, refresh and click listener, so the toolbar views and the list
 * callbacks all route back into this class.
 */
public class ActivityGoodsShare extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private ImageView im_back;
	private ImageView im_more;
	private ImageView im_share;
	private ImageView im_publish_heareds;
	private ImageView im_publish_hearedsCert;
	private EasyRecyclerView er_list;
	private View headerView;
	private LinearLayout ll_loading;
	private RelativeLayout rl_toolbar;
	private LinearLayout ll_publish_experience;
	private Context mContext;

	/**
	 * Local copy of the server's collect flag. setTopData sets it from the detail, and a
	 * successful collect request flips it, which decides the next tap's direction and the header's
	 * look.
	 */
	private boolean isCollect;

	private String CONTENTDETAIL = "contentdetail";
	private String CONTENTCOMMENDLIST = "contentcommendlist";

	/**
	 * Key for every request in this screen, read from the "contentId" extra.
	 */
	private String contentId;
	private String circleId;
	private String circle_name;
	private RecyclerView.OnScrollListener mOnScrollListener;

	private AdapterGoodsShare mAdapterGoodsShare;
	private RecyclerArrayAdapter.ItemView ImButtom_ItemView;
	/**
	 * Read from the "position" extra and defaults to -1 when absent, as it is when the screen is
	 * opened through start. It is echoed back under "remove" when the user uncollects.
	 */
	private int position;

	private int page_count = 12;
	/**
	 * Next comment page to request. It starts at 1, is incremented only after a non-empty page,
	 * and is reset to 1 by refresh and by the comment result in onActivityResult.
	 */
	private int cur_page = 1;
	/**
	 * Running sum of every dy the list reports, used only to fade the toolbar.
	 */
	private int scrollY = 0;
	/**
	 * Null until the detail request succeeds. The header, share panel, publish button and menu all
	 * read it.
	 */
	private BeanGoodDetailNew.DataBean mDetailData;
	/**
	 * Replaced by a new PopupWindow on each showPop, and each item listener dismisses the current
	 * one.
	 */
	private PopupWindow mPopWindow;

	//分享
	private UMImage umImage;
	private LinearLayout wx_share;
	private LinearLayout qq_share;
	private LinearLayout friends_surise_share;
	private LinearLayout qq_zoon_share;
	private LinearLayout sina_share;

	/**
	 * Passes only contentId, so position falls back to -1 in getIntents.
	 */
	public static void start(Context context, String contentId) {
		Intent intent = new Intent(context, ActivityGoodsShare.class);
		intent.putExtra("contentId", contentId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_share);
		mContext = ActivityGoodsShare.this;
		getIntents();
		findView();
		er_list.showProgress();
		getTopData();
		requestCommentList(cur_page);

		addListHeared();
	}

	private void getIntents() {
		contentId = getIntent().getStringExtra("contentId");
		position = getIntent().getIntExtra("position", -1);
	}

	/**
	 * Binds the toolbar and list, attaches the adapter with a load-more footer, installs the
	 * toolbar fade and draws the bottom avatar of the logged-in user.
	 */
	private void findView() {

		im_back = (ImageView) findViewById(R.id.im_back);
		im_more = (ImageView) findViewById(R.id.im_more);
		im_share = (ImageView) findViewById(R.id.im_share);
		im_publish_heareds = (ImageView) findViewById(R.id.im_publish_heareds);
		im_publish_hearedsCert = (ImageView) findViewById(R.id.im_publish_heareds_certification);
		er_list = (EasyRecyclerView) findViewById(R.id.er_list);
		ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
		rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
		ll_publish_experience = (LinearLayout) findViewById(R.id.ll_publish_experience);

		im_back.setOnClickListener(this);
		ll_publish_experience.setOnClickListener(this);
		ll_loading.setOnClickListener(this);
		im_more.setOnClickListener(this);
		im_share.setOnClickListener(this);

		mAdapterGoodsShare = new AdapterGoodsShare(this);
		mAdapterGoodsShare.setMore(R.layout.view_more, this);
		er_list.setLayoutManager(new LinearLayoutManager(this));
		er_list.setAdapter(mAdapterGoodsShare);
		er_list.setRefreshListener(this);

		// Toolbar alpha follows the accumulated offset: at scrollY 150 it is 0.01; at 201 it is
		// (201-200)/2 = 0.5; at 202 it reaches 1.0.
		mOnScrollListener = new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				scrollY = scrollY + dy;
				Log.e("dbg", "滑动的距离 -------- scrollY :" + scrollY);
				if (scrollY > 200) {
					rl_toolbar.setAlpha((scrollY - 200) / (float) 2);
				} else {
					rl_toolbar.setAlpha(0.01f);
				}
			}
		};
		er_list.addOnScrollListener(mOnScrollListener);
		// Constant.mUserData and its is_certification must be non-null here. "0" hides the badge;
		// "1" shows the certification badge with a #FED430 border; any other value shows the
		// ordinary badge.
		if (Constant.mUserData.is_certification.equals("0")) {
			im_publish_hearedsCert.setVisibility(View.INVISIBLE);
			GlideUtils.loadCircleImage(mContext, Constant.mUserData.user_avatar,
					im_publish_heareds, "", UtilDpOrPx.dip2px(mContext, 20),
					UtilDpOrPx.dip2px(mContext, 20));
		} else if (Constant.mUserData.is_certification.equals("1")) {
			im_publish_hearedsCert.setVisibility(View.VISIBLE);
			im_publish_hearedsCert
					.setImageResource(R.drawable.ic_user_certification);
			// 使用工具类
			GlideUtils.loadBorderCircleImg(mContext,
					Constant.mUserData.user_avatar, im_publish_heareds, "",UtilDpOrPx.dip2px(mContext,
							20), UtilDpOrPx.dip2px(mContext, 20),1,"#FED430");

		} else {
			im_publish_hearedsCert.setVisibility(View.VISIBLE);
			im_publish_hearedsCert
					.setImageResource(R.drawable.ordinary_certification);
			GlideUtils.loadCircleImage(mContext,
					Constant.mUserData.user_avatar, im_publish_heareds, "",
					UtilDpOrPx.dip2px(mContext, 20),
					UtilDpOrPx.dip2px(mContext, 20));
		}
	}

	@Override
	public void onRefresh() {
		cur_page = 1;
		getTopData();
		requestCommentList(cur_page);
	}

	@Override
	public void onLoadMore() {
		requestCommentList(cur_page);
	}


	/**
	 * 添加商品分享的头部
	 * */
	private void addListHeared() {
		ImButtom_ItemView = new RecyclerArrayAdapter.ItemView() {
			@Override
			public View onCreateView(ViewGroup parent) {
				headerView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.item_goods_share_heared, parent, false);
				if (mDetailData != null) {
					setTopData();
				}
				return headerView;
			}

			@Override
			public void onBindView(View headerView) {
			}
		};
		mAdapterGoodsShare.addHeader(ImButtom_ItemView);
	}

	/**
	 * 设置头部
	 */
	private void setTopData() {
		TextView tv_i_can_order = (TextView) headerView
				.findViewById(R.id.tv_i_can_order);
		final LinearLayout ll_howmach_people_collection = (LinearLayout) headerView
				.findViewById(R.id.ll_howmach_people_collection);
		final TextView tv_howmach_people_collection = (TextView) headerView
				.findViewById(R.id.tv_howmach_people_collection);
		TextView tv_from_circle = (TextView) headerView
				.findViewById(R.id.tv_from_circle);
		TextView tv_publish_name = (TextView) headerView
				.findViewById(R.id.tv_publish_name);
		TextView tv_description = (TextView) headerView
				.findViewById(R.id.tv_description);
		ImageView im_publish_heared = (ImageView) headerView
				.findViewById(R.id.im_publish_heared);
		ImageView im_publish_hearedCert = (ImageView) headerView
				.findViewById(R.id.im_publish_certification);
		ImageView im_heared = (ImageView) headerView.findViewById(R.id.im_heared);
		final ImageView im_collection = (ImageView) headerView
				.findViewById(R.id.im_collection);

		tv_i_can_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0 opens the offer screen with the image, description and id. Any other value
				// only shows a toast. onActivityResult sets the value to 1 on the 7006/7007
				// result.
				if ((mDetailData.getIs_exist_supply_commodity())==0) {
					ActivityICanOffer.start(ActivityGoodsShare.this,
							mDetailData.getMain_image().getAbsolute_path(),
							mDetailData.getDescription(),
							mDetailData.getId());
				} else {
					UtilsToast.showToast(ActivityGoodsShare.this,"申请审核中，请勿重复提交");
				}
			}
		});
		int wid = getResources().getDisplayMetrics().widthPixels;
		// The image height keeps a 379:334 width-to-height ratio. For a 1080px-wide screen, 1080 /
		// 379 * 334 ≈ 951.8, so the height becomes 951px.
		float gei = Float.valueOf(wid) / 379 * 334;

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) im_heared
				.getLayoutParams();
		params.height = (int) gei;
		im_heared.setLayoutParams(params);

		Glide.with(this).load(mDetailData.getMain_image().getAbsolute_path())
				.error(R.drawable.ic_default)
				.placeholder(R.drawable.ic_default).into(im_heared);

		// getEncircle_info must be non-null. The saved circleId is what the tap handler below
		// opens.
		circle_name = mDetailData.getEncircle_info().getName();
		circleId = mDetailData.getEncircle_info().getId();
		tv_from_circle.setText("源自【" + circle_name + "】圈子");
		tv_from_circle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CircleHomeActivity.start(ActivityGoodsShare.this,circleId);
			}
		});
		// Without user info, the name is hidden and the avatar shows the default drawable, cropped
		// to a circle.
		if (mDetailData.getUser_info() != null) {
			tv_publish_name.setVisibility(View.VISIBLE);
			tv_publish_name
					.setText(mDetailData.getUser_info().getUser_name() == null ? ""
							: mDetailData.getUser_info().getUser_name());

			// Same three-way certification choice as the bottom avatar, drawn at 30dp instead of
			// 20dp.
			if (mDetailData.getUser_info().getIs_certification().equals("0")) {
				im_publish_hearedCert.setVisibility(View.INVISIBLE);
				GlideUtils.loadCircleImage(mContext, mDetailData.getUser_info()
						.getUser_avatar(), im_publish_heared, "",UtilDpOrPx.dip2px(mContext,
								30),
						UtilDpOrPx.dip2px(mContext, 30));

			} else if (mDetailData.getUser_info().getIs_certification()
					.equals("1")) {
				im_publish_hearedCert.setVisibility(View.VISIBLE);
				im_publish_hearedCert
						.setImageResource(R.drawable.ic_user_certification);
				// 使用工具类
				GlideUtils.loadBorderCircleImg(mContext,
						mDetailData.getUser_info().getUser_avatar(),
						im_publish_heared, "",UtilDpOrPx.dip2px(mContext,
								30), UtilDpOrPx.dip2px(mContext, 30),1,"#FED430");
			} else {
				im_publish_hearedCert.setVisibility(View.VISIBLE);
				im_publish_hearedCert
						.setImageResource(R.drawable.ordinary_certification);
				GlideUtils.loadCircleImage(mContext, mDetailData.getUser_info()
						.getUser_avatar(), im_publish_heared, "",UtilDpOrPx.dip2px(mContext,
								30),
						UtilDpOrPx.dip2px(mContext, 30));

			}

		} else {
			tv_publish_name.setVisibility(View.GONE);
			Glide.with(this).load("").error(R.drawable.ic_default)
					.placeholder(R.drawable.ic_default)
					.bitmapTransform(new CropCircleTransformation(this)).
					into(im_publish_heared);

		}
		tv_description
				.setText(mDetailData.getDescription() == null ? ""
						: mDetailData.getDescription());
		// Only 1 counts as collected; any other value shows the yellow "collect" state.
		isCollect = mDetailData.getIs_collect() == 1 ? true : false;
		if (!isCollect) {
			im_collection.setVisibility(View.VISIBLE);
			tv_howmach_people_collection.setText("收藏");
			tv_howmach_people_collection
					.setTextColor(getResources().getColor(R.color.cmbkb_white));
			ll_howmach_people_collection
					.setBackgroundResource(R.drawable.bg_yellow_corner);
		} else {
			im_collection.setVisibility(View.GONE);
			tv_howmach_people_collection.setText("已收藏");
			tv_howmach_people_collection
					.setTextColor(0xFF777777);
			ll_howmach_people_collection
					.setBackgroundResource(R.drawable.frame_dfe3e9);
		}

		ll_howmach_people_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ll_loading stays visible until a collect callback hides it, and taps on it only
				// show a toast.
				ll_loading.setVisibility(View.VISIBLE);

				collectDetails(ll_howmach_people_collection,im_collection,
                        tv_howmach_people_collection);

			}
		});

	}

	/**
	 * Sends the same request for both collect and uncollect, ignores the response body, and flips
	 * isCollect locally on success. The last successful toggle decides the result: uncollecting
	 * returns 1002 with "remove" set to position, and collecting returns RESULT_CANCELED.
	 */
	private void collectDetails(final LinearLayout ll_howmach_people_collection, final ImageView im,
								final TextView textview) {
		Class c;
		VolleyResponseListener mResponseListener;

		c = BeanCollectionDetail.class;
		mResponseListener = new VolleyResponseListener<BeanCollectionDetail>() {

			@Override
			public void configParams(Map<String, String> params) {
				params.put("login_user_id", Constant.mUserData.id);
				params.put("content_id", contentId);
				Log.e("tag", " -------collect------- params -- " + params);
			}

			@Override
			public void onSuccessResponse(Context context,
										  BeanCollectionDetail bean) {

				ll_loading.setVisibility(View.INVISIBLE);
				if (isCollect) {
					isCollect = false;
					UtilsToast.showToast(context, "已取消收藏");
					im.setVisibility(View.VISIBLE);

					Intent intent = new Intent();
					intent.putExtra("remove",position);
					setResult(1002,intent);
					textview.setText("收藏");
					textview.setTextColor(getResources().getColor(R.color.cmbkb_white));
					ll_howmach_people_collection
							.setBackgroundResource(R.drawable.bg_yellow_corner);
				} else {
					isCollect = true;
					setResult(RESULT_CANCELED);
					UtilsToast.showToast(context, "收藏成功");
					im.setVisibility(View.GONE);
					textview.setText("已收藏");
					textview.setTextColor(0xFF777777);
					ll_howmach_people_collection
							.setBackgroundResource(R.drawable.frame_dfe3e9);
				}
			}

			@Override
			public void
			onFailResponse(Context context, String failMsg) {
				ll_loading.setVisibility(View.INVISIBLE);
				UtilsToast.showToast(context, failMsg);
			}

			@Override
			public void onErrorResponse(Context context,
										VolleyError error) {
				ll_loading.setVisibility(View.INVISIBLE);
				UtilsToast.showToast(context, "操作失败");
			}
		};
		VolleyRequestManager.add(this, c, mResponseListener);

	}

	/**
	 * 请求评论列表
	 */
	private void requestCommentList(final int page) {

		VolleyRequestManager
				.add(this,
						BeanGetCommentList.class,
						new VolleyResponseListener<BeanGetCommentList>() {
							@Override
							public void configParams(Map<String, String> params) {
								params.put("content_id", contentId);
								params.put("page", page + "");
								params.put("login_user_id", Constant.mUserData.id);
								Log.e("dbg", "请求评论接口configParams：" + params);

							}

							// 下载成功
							@Override
							public void onSuccessResponse(Context context,
														  BeanGetCommentList response) {
								// The footer's loading state is stopped first, so every success
								// path, including the early return below, ends load-more.
								mAdapterGoodsShare.stopMore();

								// An empty or missing page shows the list and returns before the
								// clear and the increment. The list and cur_page stay as they
								// were, and load-more tries the same page again next time.
								if (response == null
										|| response.getData() == null
										|| response.getData().getComment_list ()== null
										|| response.getData().getComment_list ()
										.size() == 0) {
									er_list.showRecycler();
									return;
								}

								// With cur_page 1, as after a refresh, the old rows are replaced.
								// The counter then moves to 2, so the next load-more asks for page
								// 2.
								if (cur_page == 1) {
									mAdapterGoodsShare.clear();
								}

								cur_page++;

								mAdapterGoodsShare.addAll(response.getData()
										.getComment_list());
								er_list.showRecycler();

								Log.e("dbg", "请求评论接口onSuccessResponse：" + response);

							}

							// 失败
							@Override
							public void onFailResponse(Context context,
													   String failMsg) {
								Log.e("dbg", "请求评论接口onFailResponse：" + failMsg);
								mAdapterGoodsShare.stopMore();
								er_list.showRecycler();
								UtilsToast.showToast(context, failMsg);

							}

							// 未知错误,网络崩溃啊,解析错误啊等
							@Override
							public void onErrorResponse(Context context,
														VolleyError error) {
								Log.e("dbg", "请求评论接口onErrorResponse：" + error);
								mAdapterGoodsShare.stopMore();
								er_list.showRecycler();
								// A ParseError is taken to mean no more comments and is only
								// logged, with no toast.
								if (error instanceof ParseError) {
									Log.e("dbg", "没有评论内容啦");
								} else {
									Log.e("dbg", "操作失败");
								}
							}
						}).setTag(this);
	}

	/**
	 * Success with data stores the detail and fills the header if it already exists. Null data or
	 * a ParseError shows a toast and closes the screen, while a fail response is only logged.
	 */
	public void getTopData() {
		Class c;
		VolleyResponseListener mResponseListener;

		c = BeanGoodDetailNew.class;
		mResponseListener = new VolleyResponseListener<BeanGoodDetailNew>() {

			@Override
			public void configParams(Map<String, String> params) {
				params.put("login_user_id", Constant.mUserData.id);
				params.put("content_id", contentId);
				params.put("is_phone", String.valueOf(1));
				Log.e("dbg", "------detailsparams------" + params);
			}

			@Override
			public void onSuccessResponse(Context context,
										  BeanGoodDetailNew bean) {
				Log.e("dbg",
						"下载成功 onSuccessResponse - " + bean);
				if (bean == null || bean.getData() == null) {
					UtilsToast.showToast(ActivityGoodsShare.this,"该内容已被删除");
					finish();
					return;
				}
				mDetailData = bean.getData();
				// A null headerView means the adapter has not built the header yet, and its
				// onCreateView will call setTopData instead.
				if (headerView != null) {
					setTopData();
				}
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				Log.e("dbg", "========fffff==details===========: " + failMsg);
			}

			@Override
			public void
			onErrorResponse(Context context, VolleyError error) {
				if (error instanceof ParseError) {
					UtilsToast.showToast(ActivityGoodsShare.this,"该图文已被删除");
					finish();
				}
				Log.e("dbg", "=======eeee===details===========: " + error);
			}
		};
		VolleyRequestManager.add(this, c, mResponseListener).setTag(this);
	}

	@Override
	protected void onDestroy() {
		// Only the detail and comment requests were tagged with this activity, so those are the
		// ones this cancel call refers to.
		er_list.removeOnScrollListener(mOnScrollListener);
		VolleyManager.INSTANCE.cancleRequestByTag(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.im_back:
				finish();
				break;
			case R.id.ll_loading:
				UtilsToast.showToast(this, "正在请求，请稍后");
				break;
			case R.id.ll_publish_experience:
				// Taps before the detail arrives are ignored, because the publish screen needs the
				// description and image path.
				if (mDetailData == null) {
					break;
				}
				ActivityPublishExperience.start(this, contentId,
						null, mDetailData.getDescription(),
						mDetailData.getMain_image().getAbsolute_path());
				break;

			case R.id.im_more:
				showPop();
				break;

			case R.id.im_share:
				UtilsPhoneAuthority.isGrantExternalRW(this);
				View view = LayoutInflater.from(this).inflate(R.layout.home_share, null);
				wx_share = (LinearLayout) view.findViewById(R.id.wx_share);
				qq_share = (LinearLayout) view.findViewById(R.id.qq_share);
				friends_surise_share = (LinearLayout) view.findViewById(R.id.friends_surise_share);
				qq_zoon_share = (LinearLayout) view.findViewById(R.id.qq_zoon_share);
				sina_share = (LinearLayout) view.findViewById(R.id.sina_share);
				wx_share.setOnClickListener(MyOnClickListener);
				qq_share.setOnClickListener(MyOnClickListener);
				friends_surise_share.setOnClickListener(MyOnClickListener);
				qq_zoon_share.setOnClickListener(MyOnClickListener);
				sina_share.setOnClickListener(MyOnClickListener);
				// UtilsShowWindow keeps the shown popup in its static mPopupWindow, so the dismiss
				// listener can be set only after showNoticePop has run.
				UtilsShowWindow.showNoticePop(ActivityGoodsShare.this,view,v,"#ffffff",ViewGroup.LayoutParams.WRAP_CONTENT,true);
				UtilsShowWindow.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						UtilsShowWindow.removeMaskView();
					}
				});
				break;

		}
	}

	/**
	 * 显示删除的pop
	 */
	private void showPop() {
		final View popupView = ActivityGoodsShare.this.getLayoutInflater()
				.inflate(R.layout.popup_details_creatcircle, null);

		final TextView want_talk = (TextView) popupView.findViewById(R.id.want_talk);
		final TextView collect = (TextView) popupView.findViewById(R.id.tv_collection_circle);
		final TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
		TextView report = (TextView) popupView.findViewById(R.id.tv_report);
		final View v_delete = popupView.findViewById(R.id.view_want_delete);
		final View v_collect = popupView.findViewById(R.id.view_collection_circle);

		if (mDetailData != null && mDetailData.getUser_info() != null
				&& mDetailData.getUser_info().getId().equals(Constant.mUserData.id)) {
			v_delete.setVisibility(View.VISIBLE);
			tv_delete.setVisibility(View.VISIBLE);

			tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopWindow.dismiss();
					deteleGoods();
				}
			});
		} else {
			v_delete.setVisibility(View.GONE);
			tv_delete.setVisibility(View.GONE);
		}
		collect.setVisibility(View.GONE);
		v_collect.setVisibility(View.GONE);

		report.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
				Intent intent = new Intent(ActivityGoodsShare.this,ActivityCircleReport.class);
				intent.putExtra("contentId",contentId);
				startActivity(intent);
			}
		});

		want_talk.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {
				Intent intent = new Intent(ActivityGoodsShare.this,ActivityPersonalResponse.class);
				startActivity(intent);
			}
		});

		mPopWindow = new PopupWindow(popupView);
		mPopWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.showAsDropDown(im_more);
		if (mPopWindow.isShowing()) {
			backgroundAlpha(0.25f);
		}
		mPopWindow.setOnDismissListener(new poponDismissListener());


	}

	/**
	 * 删除当前商品图文
	 */
	private void deteleGoods() {
		DialogWithYesOrNoUtils.getInstance().showDialog(this, "确认删除?", "取消", "删除", new DialogWithYesOrNoUtils.DialogCallBack() {
			@Override
			public void executeEvent() {
				requestDeleteGoods();
			}

			@Override
			public void executeEditEvent(String editText) {

			}
		});

	}

	/**
	 * 请求删除商品的接口
	 */
	private void requestDeleteGoods() {
		ll_loading.setVisibility(View.VISIBLE);
		Class c;
		VolleyResponseListener mResponseListener;

		c = BeanDeleteGoods.class;
		mResponseListener = new VolleyResponseListener<BeanDeleteGoods>() {

			@Override
			public void configParams(Map<String, String> params) {
				params.put("login_user_id", Constant.mUserData.id);
				params.put("content_id", contentId);
				Log.e("dbg", "需要删除的商品的 -- configParams -- " + params);
			}

			@Override
			public void onSuccessResponse(Context context,
										  BeanDeleteGoods bean) {
				ll_loading.setVisibility(View.GONE);
				UtilsToast.showToast(context, "删除成功");
				ActivityGoodsShare.this.finish();
				if (bean != null) {
					Log.e("dbg", "需要删除的商品的 -- onSuccessResponse -- " + bean);
				} else {
					Log.e("dbg", "需要删除的商品的 -- onSuccessResponse -- " + bean);
				}

			}

			@Override
			public void
			onFailResponse(Context context, String failMsg) {
				ll_loading.setVisibility(View.GONE);
				Log.e("dbg", "需要删除的商品的 -- onFailResponse -- " + failMsg);

				UtilsToast.showToast(context, failMsg);
			}

			@Override
			public void onErrorResponse(Context context,
										VolleyError error) {
				ll_loading.setVisibility(View.GONE);
				Log.e("dbg", "需要删除的商品的 -- onErrorResponse -- " + error);
				UtilsToast.showToast(context, "操作失败");
			}
		};
		VolleyRequestManager.add(this, c, mResponseListener);

	}

	/**
	 * Changes the alpha of the whole activity window, not just one view.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		getWindow().setAttributes(lp);
	}


	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);

		}

	}
	// 防止多次点击
	private static long lastClickTime;
	/**
	 * Only accepted clicks update lastClickTime. After a click accepted at t=0 with an interval of
	 * 1000, a tap at 600ms returns true and is ignored, and a tap at 1100ms returns false and is
	 * accepted.
	 */
	public static boolean isFastClicl(long ClickIntervalTime) {
		long ClickingTime = System.currentTimeMillis();
		boolean isFastClick = ClickingTime - lastClickTime < ClickIntervalTime;
		if (isFastClick) {
			return true;
		} else {
			lastClickTime = ClickingTime;
			return false;
		}
	}

	/**
	 * The title and description are read before the switch, so mDetailData must be loaded before
	 * any share button is tapped. Each button is debounced at 1000ms.
	 */
	View.OnClickListener MyOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String title = mDetailData.getTitle();
			String description = mDetailData.getDescription();
			switch (v.getId()) {
				case R.id.wx_share :
					if (!isFastClicl(1000))
					share1(SHARE_MEDIA.WEIXIN,title,description);
					break;
				case R.id.qq_share :
					if (!isFastClicl(1000))
					share1(SHARE_MEDIA.QQ,title,description);
					break;
				case R.id.friends_surise_share :
					if (!isFastClicl(1000))
					share1(SHARE_MEDIA.WEIXIN_CIRCLE,title,description);
					break;
				case R.id.qq_zoon_share :
					if (!isFastClicl(1000))
					share1(SHARE_MEDIA.QZONE,title,description);
					break;
				case R.id.sina_share :
					if (!isFastClicl(1000))
					share1(SHARE_MEDIA.SINA,title,description);
					break;
			}

		}
	};

	/**
	 * An empty title falls back to the description, and an empty description falls back to a fixed
	 * line. The link is GOODS_SHARE_SHAREURL followed by the detail id.
	 */
	public void share1(SHARE_MEDIA display, String name, String describing) {

		umImage = new UMImage(ActivityGoodsShare.this,mDetailData.getMain_image().getAbsolute_path());
		new ShareAction(ActivityGoodsShare.this).setPlatform(display)
				.withTargetUrl(URLConstant.GOODS_SHARE_SHAREURL+mDetailData.getId())
				.withTitle(TextUtils.isEmpty(name)?describing:name)
				.withText(TextUtils.isEmpty(describing)?"来自品圈平台":describing)
				.withMedia(umImage)
				.setCallback(umShareListener)
				.share();
	}

	/**
	 * Only a successful share records statistics for contentId and the platform; errors and
	 * cancels only show a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			ShareStatistics.statisticsShareCount(ActivityGoodsShare.this,contentId,platform);
			Toast.makeText(ActivityGoodsShare.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(ActivityGoodsShare.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(ActivityGoodsShare.this, " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 7001 && resultCode == 7002) {
			// Resetting to 1 makes the next non-empty response replace the list, not add to it.
			cur_page = 1;
			requestCommentList(cur_page);
		}
		if (requestCode == 7006 && resultCode == 7007) {
			// mDetailData must already be loaded. Afterwards the offer button shows the
			// under-review toast instead of opening the offer screen again.
			mDetailData.setIs_exist_supply_commodity(1);
		}
		if (requestCode == 8001 && resultCode == 8002) {
			// This branch needs a non-null data Intent. A missing "report" extra passes -1 to
			// setReport.
			int pos = data.getIntExtra("report", -1);
			mAdapterGoodsShare.setReport(pos);

		}
	}


}
