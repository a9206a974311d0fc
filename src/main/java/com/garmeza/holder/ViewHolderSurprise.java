/*
 * Binds one surprise feed item into a list row and handles every tap on it. show sizes the main
 * picture to the screen width minus 30dp while keeping the image's aspect ratio, loads the picture
 * and a circular avatar with Glide, and sets the praise and follow state. It also registers a
 * broadcast receiver keyed by the item id, so praise changes made elsewhere update this row. One
 * click listener first sends logged-out users to login, then dispatches by view id to the profile,
 * follow toggle, praise toggle, comments, hot-count dialog or share popup. Share buttons pass
 * through a static one-second debounce into share1, which builds the target URL and hands it to
 * the share SDK.
 */
package com.garmeza.holder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.OnViewHolderCallbackListener;
import com.base.log.Logger;
import com.base.util.DeviceUtil;
import com.base.window.MyToast;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garmeza.R;
import com.garmeza.app.ActivityComment;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.personal.ActivityPersonalPublishList;
import com.garmeza.bean.ShareStatistics;
import com.garmeza.bean.ShareUrl;
import com.garmeza.bean.http.BeanGetShareUrl;
import com.garmeza.bean.http.BeanSurpriseItem;
import com.garmeza.bean.http.feature.BeanContentPraise;
import com.garmeza.bean.http.feature.BeanContentPraiseCancle;
import com.garmeza.bean.http.feature.BeanUserAttention;
import com.garmeza.common.Constant;
import com.garmeza.common.URLConstant;
import com.garmeza.dialog.DialogContentHot;
import com.garmeza.imp.OnAttentionChangedListener;
import com.garmeza.util.GlideCircleTransform;
import com.garmeza.util.UtilGroupChat;
import com.garmeza.util.UtilsPhoneAuthority;
import com.garmeza.util.UtilsShowWindow;
import com.garmeza.util.UtilsToast;
import com.rentarex.VolleyResponseListener;
import com.rentarex.feature.FeatureTask;
import com.rentarex.feature.OnFeatureListener;
import com.rentarex.normal.VolleyRequestManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Map;

public class ViewHolderSurprise extends BaseHolder<BeanSurpriseItem> {
	private ImageView mPic, mPortrait, mLoading;
	private ImageView mShare, mLove, mMessage, mMore;
	private TextView mUserName, mAddAttention, mHotCount, mTitle;
	private OnAttentionChangedListener attentionChangedListener;
	private BeanSurpriseItem mBean;
	private Context mContext;
	/**
	 * Display size of the main picture in pixels, computed in show. If parsing fails, the values
	 * from the previous bind stay and are still used as the Glide override size.
	 */
	private int viewW, viewH;
	private Resources mResources;
	/**
	 * Holds the item's main image path, not the user's picture; share1 uses it as the share
	 * thumbnail.
	 */
	private String avatar;
	/**
	 * The share popup. It is recreated on each share tap, and MyOnClickListener dismisses it
	 * before sharing.
	 */
	private PopupWindow popupWindow;
	/**
	 * The five platform buttons inside the share popup. They are re-found each time the popup is
	 * inflated.
	 */
	private LinearLayout wx_share, qq_share, friends_surise_share, qq_zoon_share, sina_share; // 分享的个位置
	private UMImage umImage;
	private ImageView deleteItem;
	private RelativeLayout rell_user_info;
	/**
	 * Receiver from the last show call. It is kept together with the context that registered it,
	 * so the next bind can unregister it from that same context.
	 */
	private BroadcastReceiver mPraiseReceiver;
	private Context mReceiverContext;

    /**
     * The listener is told the user id and the new follow state, but only after a follow or
     * unfollow request succeeds.
     */
    public void setOnAttentionChangedListener(
            OnAttentionChangedListener attentionChangedListener) {
        this.attentionChangedListener = attentionChangedListener;
    }

    @Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root layout's own layout_* attributes are not
		// resolved against a parent here.
		return inflater.inflate(R.layout.holder_surprise, null);
	}

	@Override
	protected void onViewCreated(View view, Bundle savedInstanceState) {
		// View references are looked up once per holder and reused on every later show call.
		mPic = (ImageView) view.findViewById(R.id.iv_pic);
		mLoading = (ImageView) view.findViewById(R.id.img_loading);
		mPortrait = (ImageView) view.findViewById(R.id.iv_portrait);
		mShare = (ImageView) view.findViewById(R.id.iv_share);
		mLove = (ImageView) view.findViewById(R.id.iv_love);
		mMessage = (ImageView) view.findViewById(R.id.iv_message);
		mUserName = (TextView) view.findViewById(R.id.tv_name);
		mAddAttention = (TextView) view.findViewById(R.id.tv_add_attention);
		mTitle = (TextView) view.findViewById(R.id.tv_title);
		rell_user_info = (RelativeLayout) view.findViewById(R.id.rell_user_info);
		mHotCount = (TextView) view.findViewById(R.id.tv_hot_count);
		deleteItem = (ImageView) view.findViewById(R.id.deleteItem);
	}

	@Override
	public void show(final Context context, Bundle savedInstanceState, final BeanSurpriseItem data,
            OnViewHolderCallbackListener listener) {
        // The bound item and context are stored so the click listeners and share callbacks read
        // whatever item this holder currently shows.
        mContext = context;
		mBean = data;
		mResources = context.getResources();
		avatar = data.mMainImage.absolute_path;
		// 由宽度按比例得到图片高度
		try {
			int w = Integer.valueOf(data.mMainImage.width);
			int h = Integer.valueOf(data.mMainImage.height);
            viewW = DeviceUtil.getScreenWidth(mPic.getResources());
            viewW = viewW - UtilGroupChat.DensityUtil.dip2px(context, 30.0F);

			viewH = viewW * h / w;
			ViewGroup.LayoutParams lp = mPic.getLayoutParams();
			lp.height = viewH;
			lp.width = viewW;
			mPic.setLayoutParams(lp);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}

		// 图片加载开始（显示loading背景）
		String rgb = data.mMainImage.rgb_image;
		if (!TextUtils.isEmpty(rgb)) {
			// The "#99" prefix adds an alpha byte of 0x99 (about 60% opacity) to the item's
			// six-digit colour. This tinted background shows while the picture loads.
			mPic.setBackgroundColor(Color.parseColor("#99" + rgb));
		}

        String picUrl = data.mMainImage.absolute_path;

        // The suffix test is case-sensitive. GIFs are decoded as animations with the SOURCE disk
        // cache so the original bytes are stored. Other images are resized to the view size, but
        // only when both sizes are positive.
        if(!picUrl.endsWith("gif")){
            DrawableRequestBuilder<String> request = Glide.with(context).load(picUrl);
            if (viewW > 0 && viewH > 0) {
                request = request.override(viewW, viewH);
            }
            request.priority(Priority.HIGH)
                    .into(mPic);
        }else{
            Glide.with(context)
                    .load(picUrl)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mPic);
        }
        // The avatar is decoded at 150x150 and cropped to a circle, with default_header shown
        // until it loads.
        Glide.with(context).load(data.mUserInfo.user_avatar).override(150, 150).transform(new GlideCircleTransform(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_header).into(mPortrait);
		// 加载其他内容
		mUserName.setText(data.mUserInfo.user_name.replaceAll("\r|\n",""));
		mTitle.setText(data.title);
		// is_praised is a string flag. Only "0" shows the empty heart; any other value, null
		// included, shows the selected one.
		if ("0".equals(data.is_praised)) {
			mLove.setImageResource(R.drawable.ic_details_like1);
		} else {
			mLove.setImageResource(R.drawable.ic_details_like_select);
		}
		// follow_status 1 means already followed. INVISIBLE hides the button but keeps its space
		// in the layout.
		if (1 == mBean.mUserInfo.follow_status) {
            mAddAttention.setVisibility(View.INVISIBLE);
        } else {
            mAddAttention.setVisibility(View.VISIBLE);
        }

		//动态改变点赞状态
        if (mPraiseReceiver != null) {
            mReceiverContext.unregisterReceiver(mPraiseReceiver);
            mPraiseReceiver = null;
        }
        // The broadcast action is the item id. An int extra "praise" of 1 marks the item praised
        // and any other value marks it not praised; both the bean and the icon are updated.
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(mBean.id)){
                    if (intent.getIntExtra("praise",0) == 1) {
                        mLove.setImageResource(R.drawable.ic_details_like_select);
                        mBean.is_praised = "1";
                    } else {
                        mLove.setImageResource(R.drawable.ic_details_like1);
                        mBean.is_praised = "0";
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(mBean.id);
        context.registerReceiver(broadcastReceiver,intentFilter);
        mPraiseReceiver = broadcastReceiver;
        mReceiverContext = context;

		// Every clickable view shares clickListener, which decides what to do from the view id.
		mHotCount.setText(data.total_count + " 热度");
		mAddAttention.setOnClickListener(clickListener);
		mLove.setOnClickListener(clickListener);
		mMessage.setOnClickListener(clickListener);
		mHotCount.setOnClickListener(clickListener);
		mShare.setOnClickListener(clickListener);
		rell_user_info.setOnClickListener(clickListener);
    }

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(final View view) {

			// When no user is logged in, every tap opens login and does nothing else.
			if (Constant.mUserData == null) {
				LoginUtils.goToLogin(mContext);
				return;
			}

			// The profile screen receives the author's id as the "user_id" extra.
			if (view.getId() == R.id.rell_user_info) {
				String u_id = mBean.mUserInfo.id;
				Intent intent  = new Intent(mContext,ActivityPersonalPublishList.class);
				intent.putExtra("user_id",u_id);
				mContext.startActivity(intent);

			} else {

				// The tapped item is captured here so async callbacks update that bean even if the
				// holder is rebound. Views change only while mBean is still that same item.
				final BeanSurpriseItem item = mBean;
				switch (view.getId()) {
				case R.id.tv_add_attention: // 持久关注的 bean
                    // is_cancel_follow is "1" when the user already follows the author and "0"
                    // otherwise. On success, follow_status is flipped and the listener is
                    // notified.
                    FeatureTask.excute(view.getContext(), BeanUserAttention.class, new OnFeatureListener<BeanUserAttention>() {


                        @Override
                        public void configParams(Map<String, String> params) {
                            params.put("passive_user_id", item.mUserInfo.id);
                            if(1 == item.mUserInfo.follow_status){
                                params.put("is_cancel_follow", "1"); // 取消关注是1（关注是0）
                            }else{
                                params.put("is_cancel_follow", "0");
                            }
                        }

                        @Override
                        public void featureSucess(Context context, BeanUserAttention bean) {
                            // The branch is chosen from the state before the flip, which matches
                            // the value sent in the request.
                            if(1 == item.mUserInfo.follow_status){
                                if (mBean == item) mAddAttention.setText("+ 关注");
                                MyToast.show(view.getContext(), "关注取消成功");
                                item.mUserInfo.follow_status = 0;
                                if(attentionChangedListener != null) {
                                    attentionChangedListener.attentionChanged(item.mUserInfo.id, false);
                                }
                            }else{
                                if (mBean == item) mAddAttention.setVisibility(View.INVISIBLE);
                                MyToast.show(view.getContext(), "关注成功");
                                item.mUserInfo.follow_status = 1;
                                if(attentionChangedListener != null) {
                                    attentionChangedListener.attentionChanged(item.mUserInfo.id, true);
                                }
                            }
                        }

                        @Override
                        public void featureFail(Context context, String errorString) {
                            MyToast.show(view.getContext(), errorString);
                        }
                    });
					break;
				case R.id.iv_share:

					// 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
					UtilsPhoneAuthority.isGrantExternalRW((Activity)mContext);

					View alertView = LayoutInflater.from(mContext).inflate(R.layout.home_share, null);
					wx_share = (LinearLayout) alertView.findViewById(R.id.wx_share);
					qq_share = (LinearLayout) alertView.findViewById(R.id.qq_share);
					friends_surise_share = (LinearLayout) alertView.findViewById(R.id.friends_surise_share);
					qq_zoon_share = (LinearLayout) alertView.findViewById(R.id.qq_zoon_share);
					sina_share = (LinearLayout) alertView.findViewById(R.id.sina_share);

					wx_share.setOnClickListener(MyOnClickListener);
					qq_share.setOnClickListener(MyOnClickListener);
					friends_surise_share.setOnClickListener(MyOnClickListener);
					qq_zoon_share.setOnClickListener(MyOnClickListener);
					sina_share.setOnClickListener(MyOnClickListener);

					// The popup spans the full width and wraps its height. It is focusable so the
					// key listener below gets key events, and touches outside do not dismiss it.
					popupWindow = new PopupWindow(alertView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// 设置弹出窗口的内容
					popupWindow.setContentView(alertView);


					// 设置弹出窗口可以获取焦点
					popupWindow.setFocusable(true);

					// 设置弹出窗口可以点击，而不用消失
					popupWindow.setOutsideTouchable(false);

					// 设置弹出窗口的背景颜色
					popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

					// The view is used only to find the window; the popup sits at its bottom edge.
					popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

					// 监听菜单
					popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {

						@Override
						public boolean onKey(View v, int keyCode, KeyEvent event) {
							// Only the first ACTION_DOWN of the Menu key dismisses the popup,
							// because auto-repeat has a repeat count above zero. Returning true
							// consumes the key; other keys pass through.
							if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN) {
								if (popupWindow != null && popupWindow.isShowing()) {
									popupWindow.dismiss();
									popupWindow = null;
								}
								return true;
							}
							return false;
						}
					});
					//popupWindow消失时背景也消失
					popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							UtilsShowWindow.removeMaskView();
						}
					});

					break;
				case R.id.tv_hot_count:
					// The hot-count dialog is opened with the item's content id.
					new DialogContentHot(view.getContext(), mBean.id).show();
					break;
				case R.id.iv_love:
				// "0" sends a praise request through Volley, and "1" sends a cancel through
				// FeatureTask. Any other value sends nothing.
				if("0".equals(mBean.is_praised)){		// 动态点赞
					            VolleyRequestManager.add(view.getContext(), BeanContentPraise.class, new VolleyResponseListener<BeanContentPraise>() {
					@Override
					public void onErrorResponse(Context context, VolleyError error) {
						Log.e("TAG","点赞错误"+error);
					}
					
					@Override
					public void onFailResponse(Context context, String failMsg) {
					
						System.out.println(failMsg);
						Log.e("TAG","点赞失败"+failMsg);
					}
					
					@Override
					public void configParams(Map<String, String> params) {
						// If the user logged out in the meantime, the request goes out without
						// content_id and login_user_id.
						if (Constant.mUserData != null) {
							params.put("content_id", item.id);
							params.put("login_user_id", Constant.mUserData.id);
						}
						Log.e("tag","configParams: "+ params);
					}
					
					@Override
					public void onSuccessResponse(Context context, BeanContentPraise response) {
						// A null response leaves the item and the icon unchanged. The heart
						// animation runs through runOnUiThread on the callback's context cast to
						// Activity.
						if(response != null){
							MyToast.show(view.getContext(), "点赞成功");
							if(item != null)
								item.is_praised = "1";
							if(mResources != null && mBean == item) {
							mLove.setImageResource(R.drawable.ic_details_like_select);
							((Activity)context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									setAnimationHeart();
								}
							});
					        }
						}
					}
				});
				}else if("1".equals(mBean.is_praised)){	// 已点赞（再点一次，则取消点赞）
					FeatureTask.excute(view.getContext(), BeanContentPraiseCancle.class, new OnFeatureListener<BeanContentPraiseCancle>() {

                        @Override
                        public void configParams(Map<String, String> params) {
                            if (item != null) {
                                params.put("content_id", item.id);
                                params.put("login_user_id", Constant.mUserData.id);
                                // The cancel request sends is_goods as "1" or "0", while the
                                // praise request does not send it at all.
                                if (item.is_goods) {
                                    params.put("is_goods", "1");
                                } else {
                                    params.put("is_goods", "0");
                                }
                            }
                        }

                        @Override
                        public void featureSucess(Context context, BeanContentPraiseCancle bean) {
                            MyToast.show(view.getContext(), "点赞取消成功");
                            if (item != null)
                                item.is_praised = "0";
                            // The icon is reset only while this holder still shows the item; the
                            // bean flag is always reset.
                            if (mResources != null && mBean == item)
                                mLove.setImageResource(R.drawable.ic_details_like1);

                        }

                        @Override
                        public void featureFail(Context context, String errorString) {
                            MyToast.show(view.getContext(), errorString);
                        }
                    });
				}
					break;
				case R.id.iv_message: // 评论（本质是跳转到评论列表）
					Intent intent = new Intent(view.getContext(), ActivityComment.class);
					// is_goods is passed as a boolean extra, unlike the "1"/"0" string used in
					// request params.
					intent.putExtra("content_id", mBean.id);
					intent.putExtra("is_goods", mBean.is_goods);
					view.getContext().startActivity(intent);
					break;
				default:
					break;
				}
			}
		}
	};

	OnClickListener MyOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			// The popup closes first, so it disappears even when a tap is rejected as too fast.
			popupWindow.dismiss();
			String name = mBean.title;
			String content = mBean.description;

			// Example: a tap at t=5000 ms is accepted and recorded. A tap at 5600 is rejected (600
			// < 1000) and leaves the record at 5000, and a tap at 6100 is accepted.
			if (isFastClicl(1000)) {
				UtilsToast.showToast(mContext, "不可连续点击");
			} else {

				switch (v.getId()) {
				case R.id.wx_share:
					share1(SHARE_MEDIA.WEIXIN, name, content);
					break;
				case R.id.qq_share:
					share1(SHARE_MEDIA.QQ, name, content);
					break;
				case R.id.friends_surise_share:
					share1(SHARE_MEDIA.WEIXIN_CIRCLE, name, content);
					break;
				case R.id.qq_zoon_share:
					share1(SHARE_MEDIA.QZONE, name, content);
					break;
				case R.id.sina_share:
					share1(SHARE_MEDIA.SINA, name, content);
					break;
				default:
					break;
				}
			}
		}
	};

	/*
	 * 动画实现 点赞
	 */
	private void setAnimationHeart() {
		// 缩放效果（center）
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// The scale grows 0 to 1.4 around the centre, the move rises 1.5 times the icon's height,
		// and the alpha fades from 1 to 0, all running together for 1000 ms. fillAfter is false,
		// so the heart snaps back to its normal look afterwards.
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(false);
		//平移
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, -1.5f);
		translateAnimation.setDuration(1000);
		translateAnimation.setFillAfter(false);
		//渐变效果
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(false);
		// false means each child animation keeps its own interpolator instead of sharing the
		// set's.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		mLove.setAnimation(animationSet);
		mLove.startAnimation(animationSet);
	}

	/*
	 * 分享
	 */
	public void share1(final SHARE_MEDIA display, final String title, final String describing) {

		// The URL prefixes cached in ShareUrl are used only when both are present. Otherwise the
		// share-URL config is fetched first, and the share starts in its success callback.
		if (ShareUrl.getMore_image() == null || ShareUrl.getGoods() == null) {

			VolleyResponseListener<BeanGetShareUrl> mResponseListener = new VolleyResponseListener<BeanGetShareUrl>() {
				@Override
				public void onErrorResponse(Context context, VolleyError error) {
						Log.i("log","------------eeeeeeeeeeeeeeee"+error);
						UtilsToast.showToast(mContext, "操作失败");
				}

				@Override
				public void onFailResponse(Context context, String failMsg) {
						Log.i("log","------------fffffffffff"+failMsg);
						UtilsToast.showToast(mContext, failMsg);
				}

				@Override
				public void configParams(Map<String, String> params) {

				}

				@Override
				public void onSuccessResponse(Context context, BeanGetShareUrl response) {
						String urlPrefix;
						String user;
						if(mBean.is_goods) {
							String on_goods_url = response.getData().getShare().getGoods().getUrl();
							// The URL template is cut at its first "{", keeping only the text
							// before it. For example, "a/b?id={x}" becomes "a/b?id=".
							urlPrefix = on_goods_url.split("\\{")[0];
						}else{
							String otherImages = response.getData().getShare().getMore_image().getUrl();
							urlPrefix = otherImages.split("\\{")[0];
						}
							if (Constant.mUserData == null) {
								user = "";
							} else {
								// The target URL is DOMAIN + prefix + item id, plus
								// "&user_id=<id>" only when a user is logged in.
								user = "&user_id=" + Constant.mUserData.id;
							}
						umImage = new UMImage(mContext, avatar);
						Log.e("TAG", avatar);
						// An empty title or description is replaced with fixed fallback text. The
						// share result goes to umShareListener.
						new ShareAction((Activity) mContext).setPlatform(display)
								.withTargetUrl(URLConstant.DOMAIN + urlPrefix + mBean.id + user)
								.withTitle(TextUtils.isEmpty(title) ? "您有消息哦" : title)
								.withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
								.withMedia(umImage).setCallback(umShareListener).share();


				}			
				};
			VolleyRequestManager.add(mContext, BeanGetShareUrl.class, mResponseListener);
		} else {
			String urlPrefix;
			String user;

			if(mBean.is_goods) {
				// Goods items use the goods prefix; all other items use the more_image prefix.
				urlPrefix = ShareUrl.getGoods();
			}else{
				urlPrefix = ShareUrl.getMore_image();
			}

				if (Constant.mUserData == null) {
					user = "";
				} else {
					user = "&user_id=" + Constant.mUserData.id;
				}
			umImage = new UMImage(mContext, avatar);
			Log.e("TAG", avatar);
			// This cached-prefix path builds the same ShareAction as the fetched path above.
			new ShareAction((Activity) mContext).setPlatform(display)
					.withTargetUrl(URLConstant.DOMAIN + urlPrefix + mBean.id + user)
					.withTitle(TextUtils.isEmpty(title) ? "您有消息哦" : title)
					.withText(TextUtils.isEmpty(describing) ? "来自品圈平台" : describing)
					.withMedia(umImage).setCallback(umShareListener).share();

		}
	}

	/*
	 * 分享的回调
	 */
	UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// Only a successful share is counted, keyed by the id of whichever item this holder
			// shows when the callback runs.
			ShareStatistics.statisticsShareCount(mContext,mBean.id,platform);
			UtilsToast.showToast(mContext, "分享成功了");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * This field is static, so the one-second window is shared by every holder instance: a tap in
	 * one row can block a share in another. It starts at 0, so the first tap always passes.
	 */
	private static long lastClickTime;

	/**
	 * Returns true when the last accepted click was less than time milliseconds ago. The timestamp
	 * moves only on accepted clicks, so repeated rejected taps do not extend the wait.
	 */
	public static boolean isFastClicl(long time) {
		long currentTime = System.currentTimeMillis();
		boolean flag;
		if (currentTime - lastClickTime < time) {
			flag = true;
		} else {
			lastClickTime = currentTime;
			flag = false;
		}

		return flag;
	}

}
