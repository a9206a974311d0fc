/*
 * Builds the side menu: a header with the user's avatar and nickname, four fixed shortcut rows,
 * and seven menu rows built through ViewHolderFactory into two containers, all sharing one click
 * listener. onViewCreated fills the header from the login bean in the arguments or from
 * Constant.mUserData. Each onResume requests fresh user info; its avatar replaces the header
 * picture and its fields are kept in beanUserInfo for the information and invite_friend rows. A
 * broadcast receiver registered in onCreateView and unregistered in onDestroy toggles the
 * xiaoxi_new badge. Every click needs Constant.mUserData, otherwise it opens login; with it, the
 * click broadcasts hide_left_menu before acting on the view.
 */
package com.garmeza.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.base.adapter.BaseHolder;
import com.base.adapter.ViewHolderFactory;
import com.base.app.BaseContentFragment;
import com.base.util.ImageUtil;
import com.imageloader.BitmapUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.garmeza.R;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.Judge;
import com.garmeza.app.ActivityAbout;
import com.garmeza.app.ActivityInviteFriend;
import com.garmeza.app.ActivitySet;
import com.garmeza.app.AtyMsg;
import com.garmeza.app.ShoppingMainActivity;
import com.garmeza.app.home.ActivityGarmeZaWallet;
import com.garmeza.app.login.LoginUtils;
import com.garmeza.app.personal.ActivityPersonalLike;
import com.garmeza.app.personal.ActivityPersonalNew;
import com.garmeza.app.personal.ActivityPersonalSet;
import com.garmeza.bean.http.BeanUserInfo;
import com.garmeza.bean.http.BeanUserLogin;
import com.garmeza.bean.viewholder.MenuItem;
import com.garmeza.common.Constant;
import com.garmeza.fragment.shoppingcartfragment.AllOrders.AllOrdersActivity;
import com.garmeza.holder.ViewHolderConfig;
import com.garmeza.util.UpdateTou;
import com.rentarex.VolleyResponseListener;
import com.rentarex.jsonreader.VolleyRequestManager;

import java.io.Serializable;
import java.util.Map;

public class FragmentMenu extends BaseContentFragment implements UpdateTou {

	/**
	 * Reused for each menu row built in onCreateView; after that method returns it holds the last
	 * row built, the pinquan row.
	 */
	private View mHolderView;
	private LinearLayout mMenuContainer,mMenuContainer1;
	private RelativeLayout qianbao,xiaoxi,xihuan,goods_cart;
	private TextView mNickname;
	private ImageView mHeaderPic,xiaoxi_new;
	/**
	 * Latest result of requestUserInfo. It is null until a response arrives and is set back to
	 * null if a response arrives empty. onClick copies its fields into extras only when it is
	 * non-null.
	 */
	BeanUserInfo beanUserInfo;
	private View view1;
	private Bitmap bitmap1;
	/**
	 * Kept so a repeated onCreateView can unregister the previous receiver and onDestroy can
	 * remove the last one.
	 */
	private NewMessgerBroadcast newMessgerBroadcast;
	/**
	 * Used for the avatar reloaded in onResume: cached in memory and on disk, the default header
	 * shown while loading, on failure and for an empty URI, and the image drawn as a circle.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
    .cacheInMemory(true)
    .cacheOnDisk(true)
    .showImageOnLoading(R.drawable.ic_default_header)
    .showImageOnFail(R.drawable.ic_default_header)
    .showImageForEmptyUri(R.drawable.ic_default_header)
    .displayer(new CircleBitmapDisplayer())
    .build();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, null);
		mHeaderPic = (ImageView) view.findViewById(R.id.iv_logo);
		mHeaderPic.setOnClickListener(clickListener);
		mNickname = (TextView) view.findViewById(R.id.tv_nickname);
		mMenuContainer = (LinearLayout) view.findViewById(R.id.layout_l_menu);
		mMenuContainer1= (LinearLayout) view.findViewById(R.id.layout_l_menu1);
		qianbao = (RelativeLayout) view.findViewById(R.id.qianbao);
		xiaoxi = (RelativeLayout) view.findViewById(R.id.xiaoxi);
		xiaoxi_new = (ImageView) view.findViewById(R.id.xiaoxi_new);
		xihuan = (RelativeLayout) view.findViewById(R.id.xihuan);
		goods_cart = (RelativeLayout) view.findViewById(R.id.goods_cart);
		// The header picture and the four shortcut rows share clickListener, which tells them
		// apart by view id.
		goods_cart.setOnClickListener(clickListener);
		qianbao.setOnClickListener(clickListener);
		xiaoxi.setOnClickListener(clickListener);
		xihuan.setOnClickListener(clickListener);
		
		
		//动态注册广播以接受是否有新消息
		IntentFilter filter = new IntentFilter();
		filter.addAction("have_new_messge");
		filter.addAction("messge_readed");
		// If onCreateView runs again on the same instance, the earlier receiver is removed first,
		// so only one stays registered.
		if (newMessgerBroadcast != null) {
			getContext().unregisterReceiver(newMessgerBroadcast);
		}
		newMessgerBroadcast = new NewMessgerBroadcast();
		getContext().registerReceiver(newMessgerBroadcast, filter);

		// One LayoutParams object with 25 px top and bottom margins is shared by every menu row
		// below.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 25, 0, 25);
		// Each row follows the same steps: build a MainMenu holder view, attach the shared
		// listener and params, add it to a container, then call show on the BaseHolder kept in the
		// view's tag with a MenuItem of label and key. Rows appear in the order they are added, so
		// mMenuContainer lists order_for_goods, invite_friend, information, pinwu and pinquan, and
		// mMenuContainer1 lists about and setting.
		mHolderView = ViewHolderFactory.INSTANCE.build(
				ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem = new MenuItem(getString(R.string.order_for_goods),
				"order_for_goods");
		mHolderView.setOnClickListener(clickListener);
		mHolderView.setLayoutParams(params);
		mMenuContainer.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null,
				menuItem, null);

		mHolderView = ViewHolderFactory.INSTANCE.build(
				ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem1 = new MenuItem(getString(R.string.invite_friend),
				"invite_friend");
		mHolderView.setOnClickListener(clickListener);
		mHolderView.setLayoutParams(params);
		mMenuContainer.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null,
				menuItem1, null);
        
		// This row and the setting row go into the second container, mMenuContainer1.
		mHolderView = ViewHolderFactory.INSTANCE.build(
				ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem2= new MenuItem(getString(R.string.about_garmeza),
				"about");
		mHolderView.setOnClickListener(clickListener);
		mHolderView.setLayoutParams(params);
		mMenuContainer1.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null,
				menuItem2, null);
	

		mHolderView = ViewHolderFactory.INSTANCE.build(
				ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem3 = new MenuItem(getString(R.string.information),
				"information");
		mHolderView.setOnClickListener(clickListener);
		mHolderView.setLayoutParams(params);
		mMenuContainer.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null,
				menuItem3, null);
		

		mHolderView = ViewHolderFactory.INSTANCE.build( ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem4= new MenuItem(getString(R.string.setting),"setting");
		mHolderView.setLayoutParams(params);
		mHolderView.setOnClickListener(clickListener);
		mMenuContainer1.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null, menuItem4, null);
		
		mHolderView = ViewHolderFactory.INSTANCE.build(
				ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem5 = new MenuItem(getString(R.string.pinwu),
				"pinwu");
		mHolderView.setOnClickListener(clickListener);
		mHolderView.setLayoutParams(params);
		mMenuContainer.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null,
				menuItem5, null);
		
		mHolderView = ViewHolderFactory.INSTANCE.build(
				ViewHolderConfig.class, "MainMenu", inflater, container, null);
		MenuItem menuItem6 = new MenuItem(getString(R.string.pinquan),
				"pinquan");
		mHolderView.setOnClickListener(clickListener);
		mHolderView.setLayoutParams(params);
		mMenuContainer.addView(mHolderView);
		((BaseHolder) mHolderView.getTag()).show(view.getContext(), null,
				menuItem6, null);
		
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header comes from the user_data argument if it is a BeanUserLogin, or from
		// Constant.mUserData when that argument is absent. With no arguments, or with an argument
		// of another type, the header keeps its inflated state.
		Bundle bundle = getArguments();
		if (bundle != null) {
			Serializable serializable = bundle.getSerializable("user_data");
			BeanUserLogin userData = null;
			if (serializable == null && Constant.mUserData != null) {
				userData = Constant.mUserData;
			} else if (serializable != null
					&& serializable instanceof BeanUserLogin) {
				userData = (BeanUserLogin) serializable;
			}
			if (userData != null) {
				// Only the completion callback does work: it passes the loaded bitmap through
				// BitmapUtil.getAvatorBitmap and sets the processed result on the view that
				// callback reports.
				ImageUtil.load(userData.user_avatar, mHeaderPic, new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}
					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {

					}
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {

						if (view != null && view instanceof ImageView) {
							BitmapUtil.getAvatorBitmap(new ImageViewAware((ImageView) view), loadedImage, new BitmapUtil.OnBitmapProcessListener() {
								@Override
								public void processFinish(View view, Bitmap bitmap) {
									if (view != null && view instanceof ImageView) {
										((ImageView) view).setImageBitmap(bitmap);
									}
								}
							});
						}
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
				mNickname.setText(userData.user_name);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the avatar and beanUserInfo are refreshed each time the menu
		// comes back to the foreground.
		requestUserInfo(getActivity());
	}

	@Override
	public void update(Bitmap mm) {
		// UpdateTou callback: shows the given bitmap as the header picture at once, until a later
		// load replaces it.
		mHeaderPic.setImageBitmap(mm);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no user data, every view using this listener does nothing but open login.
			if (Constant.mUserData == null) {
				LoginUtils.goToLogin(getContext());
			} else {
				Intent intnet = new Intent();
				// Sent before the target is handled, for every click by a logged-in user.
				intnet.setAction("hide_left_menu");
				getContext().sendBroadcast(intnet);

				String tag = (String) v.getTag();
				// Id checks come first, for the header picture and the shortcut rows. Other views
				// fall through to comparisons of their tag against the keys passed to MenuItem in
				// onCreateView.
				if (v.getId() == R.id.iv_logo) {
					Intent intent = new Intent(v.getContext(),
							ActivityPersonalNew.class);
					intent.putExtra("user_id", Constant.mUserData.id);
					startActivity(intent);
				} else if (v.getId() == R.id.qianbao) {
					Intent intent = new Intent(v.getContext(),
							ActivityGarmeZaWallet.class);
					startActivity(intent);
				} else if (v.getId() == R.id.xiaoxi) {
					xiaoxi_new.setVisibility(View.GONE);
					startActivity(new Intent(getActivity(), AtyMsg.class));
				} else if (v.getId() == R.id.xihuan) {

					Intent intent = new Intent(v.getContext(),
							ActivityPersonalLike.class);
					startActivity(intent);
				} else if (v.getId() == R.id.goods_cart) {

					Intent intent = new Intent(getContext(),
							ShoppingMainActivity.class);
					startActivity(intent);
				} else if ("pinwu".equals(tag)) {
					// pinwu and pinquan only set a static flag on Judge and start no activity
					// here.
					Judge.jumpToFind = true;
				} else if ("pinquan".equals(tag)) {
					Judge.jumpToCircle = true;
				}else if("setting".equals(tag)){
					// Started from the application context rather than the activity.
					Intent intent = new Intent(getActivity().getApplicationContext(), ActivitySet.class);
					startActivity(intent);

				} else if ("order_for_goods".equals(tag)) {
					Intent intent1 = new Intent(getContext(),
							AllOrdersActivity.class);
					startActivity(intent1);
				} else if ("information".equals(tag)) {
					Intent intent = new Intent(v.getContext(),
							ActivityPersonalSet.class);
					
					// Without a successful user info response, the personal settings screen opens
					// with no extras.
					if (null!=beanUserInfo) {

						intent.putExtra("user_name", beanUserInfo.user_name);
						intent.putExtra("sex_name", beanUserInfo.sex_name);
						intent.putExtra("address", beanUserInfo.address);
						intent.putExtra("birthday", beanUserInfo.birthday);
						intent.putExtra("marriage", beanUserInfo.marriage);
						intent.putExtra("signature", beanUserInfo.signature);
						intent.putExtra("user_avatar", beanUserInfo.user_avatar);
						// The banner image field is passed under the key banner_image_stream.
						intent.putExtra("banner_image_stream",beanUserInfo.banner_image);
						intent.putExtra("province_id", beanUserInfo.province_id);
						intent.putExtra("city_id", beanUserInfo.city_id);
						intent.putExtra("area_id", beanUserInfo.area_id);
						
					}
					
					startActivity(intent);
				} else if ("invite_friend".equals(tag)) {
					if (Constant.mUserData == null) {
						LoginUtils.goToLogin(getActivity());
					} else {
						Intent intent = new Intent(v.getContext(),
								ActivityInviteFriend.class);
						if (null!=beanUserInfo) {
							intent.putExtra("inviteCode", beanUserInfo.invitation_code);
						}
						startActivity(intent);
					}
				} else if ("about".equals(tag)) {
					Intent intent=new Intent(v.getContext(),
							ActivityAbout.class);
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * Fetches BeanUserInfo through VolleyRequestManager. Only a success changes state; failure and
	 * error leave beanUserInfo and the header as they were.
	 */
	private void requestUserInfo(final Context context) {
		VolleyRequestManager.add(context, BeanUserInfo.class,
				new VolleyResponseListener<BeanUserInfo>() {

					@Override
					public void configParams(Map<String, String> params) {
						// When logged in, the session user's id is sent. Otherwise the id saved
						// under key id in the user_id preferences is used, or an empty string if
						// there is none, and it is sent as both login_user_id and user_id.
						if (Constant.mUserData != null) {
							params.put("user_id", Constant.mUserData.id);
						} else {
							SharedPreferences sp = getActivity()
									.getSharedPreferences("user_id", Context.MODE_PRIVATE);
							String id = sp.getString("id", "");
							params.put("login_user_id", id);
							params.put("user_id", id);
						}
					}

					@Override
					public void onSuccessResponse(Context context, BeanUserInfo response) {

						// Stored even when null, so a null response clears the data the click
						// handler would otherwise send.
						FragmentMenu.this.beanUserInfo =response;
						if (response!=null) {
							// Replaces any avatar set in onViewCreated, using options for the
							// circle display and the default header.
							ImageLoader.getInstance().displayImage(response.user_avatar, mHeaderPic, options);
							
						}
					}

					@Override
					public void onFailResponse(Context context, String failMsg) {
					}

					@Override
					public void onErrorResponse(Context context, VolleyError error) {
					}
				});

	}

	/**
	 * Decodes standard Base64 text into bytes and lets BitmapFactory build the image.
	 * decodeByteArray returns null when the bytes are not a supported image, and Base64.decode
	 * throws IllegalArgumentException on malformed input.
	 */
	public static Bitmap base64ToBitmap(String base64Data) {
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public Bitmap blurBitmap(Context context, Bitmap image, float radius) {

		// Scale the image down before blurring and create the output bitmap
		int w = Math.round(image.getWidth() * 0.4f);
		// The blur runs on a copy scaled to 40 percent and the result stays at that size, so a
		// 1000 by 500 image is blurred and returned at 400 by 200.
		int h = Math.round(image.getHeight() * 0.4f);
		Bitmap inputBitmap = Bitmap.createScaledBitmap(image, w, h, false);
		// The output starts as a copy of the scaled input and is overwritten by copyTo below.
		Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

		// Instantiate a new Renderscript
		RenderScript rs = RenderScript.create(context);

		// Create an Intrinsic Blur Script using the Renderscript
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));

		// Create the Allocations (in/out) with the Renderscript and the in/out
		// bitmaps
		Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
		Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

		// Set the radius of the blur
		blurScript.setRadius(radius);

		// Perform the Renderscript
		blurScript.setInput(tmpIn);
		// forEach blurs the input allocation into tmpOut. ScriptIntrinsicBlur accepts a radius
		// only above 0 and up to 25, so setRadius throws for values outside that range.
		blurScript.forEach(tmpOut);

		// Copy the final bitmap created by the out Allocation to the outBitmap
		tmpOut.copyTo(outputBitmap);
		// The RenderScript objects are released only after copyTo, because the result lives in
		// tmpOut until it is copied into outputBitmap.
		tmpIn.destroy();
		tmpOut.destroy();
		blurScript.destroy();
		rs.destroy();
		return outputBitmap;
	}

	/**
	 * Shows the xiaoxi_new badge on have_new_messge and hides it on messge_readed. Clicking xiaoxi
	 * also hides it.
	 */
	class NewMessgerBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("have_new_messge")) {
				xiaoxi_new.setVisibility(View.VISIBLE);
			}else if (action.equals("messge_readed")) {
				xiaoxi_new.setVisibility(View.GONE);

			}

		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver most recently registered in onCreateView.
		getContext().unregisterReceiver(newMessgerBroadcast);
		
	}
	
	
}
