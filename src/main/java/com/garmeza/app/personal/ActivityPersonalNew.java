/*
 * Shows a user's profile screen: a title with the user's name and two tabs, articles and goods,
 * each backed by a fragment placed in the same container. onCreate reads the user_id extra, shows
 * the article fragment and requests the profile info. It then wires the radio group so that a tab
 * change hides one fragment and shows the other. The profile response fills the title, the tab
 * counts and the follow state in mIs_follow, which followAndCancle also updates. A profile request
 * cut off by onPause is sent again in onResume.
 */
package com.garmeza.app.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.base.app.BaseActivity;
import com.garmeza.R;
import com.garmeza.app.home.FragmentPersonalArticle;
import com.garmeza.app.home.FragmentPersonalGoods;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.http.circle.BeanAttentionUser;
import com.garmeza.bean.http.personal.BeanUserinformation;
import com.garmeza.common.Constant;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class ActivityPersonalNew extends BaseActivity {

	@Bind(R.id.personal_back) LinearLayout personalBack;
	@Bind(R.id.activity_personal_name_title) TextView activityPersonalNameTitle;
	@Bind(R.id.personal_navigation) RelativeLayout personalNavigation;
	@Bind(R.id.personal_article) RadioButton personalArticle;
	@Bind(R.id.personal_goods) RadioButton personalGoods;
	@Bind(R.id.activity_personal_radiogroup) RadioGroup activityPersonalRadiogroup;
	@Bind(R.id.personal_content) FrameLayout personalContent;

	private TextView itemFollowTv;
	private ImageView itemFollowIv;
	
	private FragmentTransaction transaction;
	private FragmentManager manager;
	private FragmentManager managerNavigation;
	private Fragment mCurrentFragment;
	private FragmentTransaction transactionNavigation;
	private String user_id = "";// 用户id
	private int isMine;
	public BeanUserLogin mUserData;
	private Context context;
	private List<String> photos = new ArrayList<String>();
	private int mPage = 1;
	
	private int mIs_follow;// 是否关注  0没有关注 / 1关注

	/**
	 * True from the moment initUserInfor queues the profile request until one of its callbacks
	 * runs; onPause reads it to decide whether the request must be sent again.
	 */
	private boolean mUserInforPending;
	/**
	 * Set in onPause and consumed in onResume, so a profile request that was still pending at a
	 * pause is sent again once on the next resume.
	 */
	private boolean mResendUserInfor;
			
	/**
	 * 发的文章
	 */
	private FragmentPersonalArticle fragmentPersonalArticle;
	/**
	 * 卖的物品
	 */
	private FragmentPersonalGoods fragmentPersonalGoods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_new);
		ButterKnife.bind(this);
		context = this;
		Intent it = getIntent();
		if (it != null) {
			// getStringExtra returns null when the extra is missing, so user_id can be null from
			// here on even though the field starts as an empty string.
			user_id = it.getStringExtra("user_id");
		}

		// The tab is checked before initArticleAndGoods installs the change listener, so this does
		// not fire it; the transaction below shows the article fragment instead, and
		// mCurrentFragment stays null until the first tab change.
		personalArticle.setChecked(true);
		// 默认显示文章的fragment
		FragmentManager fragmentmanager = getSupportFragmentManager();
		// When the activity is recreated, the fragment manager already holds the fragments, so the
		// lookup by tag reuses them instead of adding a second copy to personal_content; a
		// restored goods fragment is hidden so that only the article content shows.
		fragmentPersonalArticle = (FragmentPersonalArticle) fragmentmanager.findFragmentByTag("personal_article");
		FragmentTransaction transaction = fragmentmanager.beginTransaction();
		if (fragmentPersonalArticle == null) {
			fragmentPersonalArticle = new FragmentPersonalArticle();
			transaction.add(R.id.personal_content, fragmentPersonalArticle, "personal_article");
		}
		fragmentPersonalGoods = (FragmentPersonalGoods) fragmentmanager.findFragmentByTag("personal_goods");
		if (fragmentPersonalGoods != null) {
			transaction.hide(fragmentPersonalGoods);
		}
		transaction.show(fragmentPersonalArticle);
		transaction.commit();
		// 查询用户相关信息
		initUserInfor();

		initArticleAndGoods();
		initListener();
	}

	private void initListener() {
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			getResources().getDimensionPixelSize(resourceId);
		}
		// This is the same instance that initArticleAndGoods stores in manager, since both come
		// from this activity's getSupportFragmentManager.
		managerNavigation = this.getSupportFragmentManager();
	}
	
	/**
	 * 取消关注
	 * 添加关注
	 * @param user_id
	 */
	public void followAndCancle(final String user_id,final int status,final ImageView view) {
		// A status of 0 follows user_id and 1 unfollows, sent as is_cancel_follow; on success the
		// icon and mIs_follow flip, so status 1 gives the nofollow icon and mIs_follow 0, while
		// errors and fail responses leave both unchanged.
		VolleyResponseListener<BeanAttentionUser> mResponseListener = new VolleyResponseListener<BeanAttentionUser>() {
			@Override
			public void onErrorResponse(Context mContext, VolleyError error) {
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
			}

			@Override
			public void onSuccessResponse(Context context,
					BeanAttentionUser response) {
				/**
				 * status (0 添加关注) / (1 为取消关注)
				 */
				if (status == 0) {
					view.setImageResource(R.drawable.ic_activity_personal_follow);
					mIs_follow =1;
				} else {
					view.setImageResource(R.drawable.ic_activity_personal_nofollow);
					mIs_follow =0;
				}
			}

			@Override
			public void configParams(Map<String, String> params) {
				// Constant.mUserData is read here without a null check, so this method must only
				// be called while a user is logged in.
				params.put("active_user_id", Constant.mUserData.id);
				params.put("passive_user_id", user_id);
				params.put("is_cancel_follow", status + "");
			}
		};
		VolleyRequestManager.add(ActivityPersonalNew.this,
				BeanAttentionUser.class, mResponseListener);

	}

	public String getUser_id() {
		// This is the id read from the launching intent, and it is null when that extra was
		// absent.
		return user_id;
	}
	
	/**
	 * 获取个人资料
	 */
	private void initUserInfor() {
		// The flag is set before the request is queued, so a pause that comes before any callback
		// marks the request for resending.
		mUserInforPending = true;
		VolleyResponseListener<BeanUserinformation> mResponseListener = new VolleyResponseListener<BeanUserinformation>() {
			@Override
			public void onErrorResponse(Context mContext, VolleyError error) {
				mUserInforPending = false;
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				mUserInforPending = false;
			}

			@Override
			public void onSuccessResponse(Context context, BeanUserinformation bean) {
				mUserInforPending = false;
				// mIs_follow comes from the server only when someone else's profile is shown: with
				// logged-in id "5" and user_id "7" it takes the reported relationship, with
				// user_id "5" it keeps its old value, and with nobody logged in it becomes 0.
				if (Constant.mUserData != null) {
					if (user_id == null || !user_id.equals(Constant.mUserData.id)) {
						mIs_follow = bean.getData()
								.getFollow_user_relationship();
					}
				}else{
					mIs_follow = 0;
				}
				// Each tab label carries its total after two spaces, so a total of 12 articles
				// shows as 文章  12.
				personalArticle.setText("文章  "+bean.getData().getSend_image_content_total());
				personalGoods.setText("品物  "+bean.getData().getSend_goods_content_total());
				activityPersonalNameTitle.setText(bean.getData().getUser_name());

			}

			@Override
			public void configParams(Map<String, String> params) {
				// With a null user_id no parameters are added at all; a logged-out viewer sends an
				// empty login_user_id rather than leaving the key out.
				if (user_id != null) {
					params.put("user_id", user_id);
					if (Constant.mUserData != null) {
						params.put("login_user_id", Constant.mUserData.id);
					} else {
						params.put("login_user_id", "");
					}
				}
			}

		};
		VolleyRequestManager.add(ActivityPersonalNew.this,
				BeanUserinformation.class, mResponseListener);
	}

	/**
	 * 文章和物品切换
	 */
	private void initArticleAndGoods() {
		manager = getSupportFragmentManager();
		activityPersonalRadiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// 开启事务
						transaction = manager.beginTransaction();
						// mCurrentFragment is null on the first change because onCreate shows the
						// article fragment without setting it, and the explicit hide of the other
						// fragment in each case covers that.
						if (mCurrentFragment != null) {
							transaction.hide(mCurrentFragment);
						}
						switch (checkedId) {
						case R.id.personal_article:

							if (fragmentPersonalArticle == null) {
								fragmentPersonalArticle = new FragmentPersonalArticle();
								transaction.add(R.id.personal_content,
										fragmentPersonalArticle);
							}
							mCurrentFragment = fragmentPersonalArticle;
							transaction.hide(fragmentPersonalGoods);
							transaction.show(fragmentPersonalArticle);
							break;
						case R.id.personal_goods:
							// 更新ui
							if (fragmentPersonalGoods == null) {
								fragmentPersonalGoods = new FragmentPersonalGoods();
								// The personal_goods tag lets onCreate find and hide this fragment
								// after the activity is recreated.
								transaction.add(R.id.personal_content,
										fragmentPersonalGoods, "personal_goods");
							}
							mCurrentFragment = fragmentPersonalGoods;
							transaction.hide(fragmentPersonalArticle);
							transaction.show(fragmentPersonalGoods);
							break;

						default:
							break;
						}
						transaction.commit();

					}
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Requests are cancelled on every pause. A profile request still pending here is sent
		// again on resume.
		mResendUserInfor = mUserInforPending;
		VolleyManager.INSTANCE.cancleAllRequest();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared first, so a later resume without a new pause does not send the
		// request again.
		if (mResendUserInfor) {
			mResendUserInfor = false;
			initUserInfor();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs the view binder's unbind, which nulls every @Bind field, so no bound view may
		// be used after this point.
		ButterKnife.unbind(this);
	}

	@OnClick({ R.id.personal_back })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_back:
			finish();
			break;

		default:
			break;
		}
	}
}
