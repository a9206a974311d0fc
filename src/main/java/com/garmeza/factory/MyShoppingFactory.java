/*
 * Sends Volley requests for goods lists, content details and current information and messages,
 * each built from a parameter object. On success, every request stores the parsed response in a
 * matching static field on Constant and in an instance field with a getter, then notifies the
 * IHost given at construction. The host should therefore read a getter only after its notify
 * callback. Three of the five requests ignore both failure kinds, one reports them through erro(),
 * and the detailed-information request shows a toast on failure.
 */
package com.garmeza.factory;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.garmeza.bean.http.BeanContentDetail;
import com.garmeza.bean.http.shoppingbean.BeanCurrentDetailedInformation;
import com.garmeza.bean.http.shoppingbean.BeanCurrentMessageInfo;
import com.garmeza.bean.http.shoppingbean.BeanNewGoodsList;
import com.garmeza.bean.http.shoppingbean.MoudleContentDetail;
import com.garmeza.bean.http.shoppingbean.MoudleCurrentDetailedInformation;
import com.garmeza.bean.http.shoppingbean.MoudleCurrentMessageInfo;
import com.garmeza.bean.http.shoppingbean.MoudleNewGoodsList;
import com.garmeza.common.Constant;
import com.garmeza.util.IHost;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyShoppingFactory {
	
	public List<BeanNewGoodsList> mBeanList = new ArrayList<>();
	/**
	 * Latest reply from either goods-list request: null until the first success, then overwritten
	 * by each later one.
	 */
	BeanNewGoodsList beanNewGoodsList;
	BeanContentDetail beanContentDetail;
	BeanCurrentDetailedInformation beanCurrentDetailedInformation;
	BeanCurrentMessageInfo beanCurrentMessageInfo;
	
	/**
	 * Gets notifyMsg, notifyMsg2 or erro from the response callbacks, so it must be set before any
	 * request completes.
	 */
	IHost host;
	public MyShoppingFactory(IHost host){
		this.host = host;
	}
	
	public BeanNewGoodsList getBeanNewGoodsList() {
		return beanNewGoodsList;
	}
	
	public BeanContentDetail getBeanContentDetail() {
		return beanContentDetail;
	}
	
	public BeanCurrentDetailedInformation getBeanCurrentDetailedInformation() {
		return beanCurrentDetailedInformation;
	}
	
	public BeanCurrentMessageInfo getBeanCurrentMessageInfo() {
		return beanCurrentMessageInfo;
	}

	/**
	 * Fetches one page of goods. Failure and error are ignored, so on failure the host hears
	 * nothing.
	 */
	public void BeanNewGoodsListRequestHttp(Context context,final MoudleNewGoodsList moudleNewGoodsList) {
		VolleyResponseListener<BeanNewGoodsList> mResponseListener = new VolleyResponseListener<BeanNewGoodsList>() {
			public static final String TAG = "MyShoppingFactory";
			@Override
			public void configParams(Map<String, String> params) {
				// Concatenating with "" turns the page and size into strings, e.g. page 2 and size
				// 10 are sent as "2" and "10".
				params.put("page", ""+moudleNewGoodsList.getPage());
				params.put("page_size", ""+moudleNewGoodsList.getPage_size());
			}

			@Override
			public void onSuccessResponse(Context context, BeanNewGoodsList response) {
				Constant.beanNewGoodsList = response;
				beanNewGoodsList  = response;
				// notifyMsg is shared by four of these requests, so the call alone does not tell
				// the host which getter was updated.
				host.notifyMsg();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				
			}
		};
		VolleyRequestManager.add(context,BeanNewGoodsList.class, mResponseListener);
	}
	
	public List<BeanNewGoodsList> getmBeanList() {
		return mBeanList;
	}
	
	/**
	 * Same request and parameters as BeanNewGoodsListRequestHttp, but success calls notifyMsg2 and
	 * both failure kinds call erro, so the host can tell replies to this call apart.
	 */
	public void BeanNewGoodsListTwoRequestHttp(Context context,final MoudleNewGoodsList moudleNewGoodsList) {
		VolleyResponseListener<BeanNewGoodsList> mResponseListener = new VolleyResponseListener<BeanNewGoodsList>() {
			public static final String TAG = "MyShoppingFactory";
			@Override
			public void configParams(Map<String, String> params) {
				params.put("page", ""+moudleNewGoodsList.getPage());
				params.put("page_size", ""+moudleNewGoodsList.getPage_size());
			}

			@Override
			public void onSuccessResponse(Context context, BeanNewGoodsList response) {
				Constant.beanNewGoodsList = response;
				beanNewGoodsList  = response;
				host.notifyMsg2();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				Log.i("zx","onErrorResponse");
				host.erro();
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				Log.i("zx","onErrorResponse");
				host.erro();
			}
		};
		VolleyRequestManager.add(context,BeanNewGoodsList.class, mResponseListener);
	}
	
	/**
	 * Fetches detailed information for one special topic; this is the only request here that sends
	 * the user id and a token.
	 */
	public void BeanCurrentDetailedInformationRequestHttp(Context context,final MoudleCurrentDetailedInformation moudleCurrentDetailedInformation) {
		VolleyResponseListener<BeanCurrentDetailedInformation> mResponseListener = new VolleyResponseListener<BeanCurrentDetailedInformation>() {
			public static final String TAG = "MyShoppingFactory";
			@Override
			public void configParams(Map<String, String> params) {
				params.put("page", ""+moudleCurrentDetailedInformation.getPage());
				params.put("page_size", ""+moudleCurrentDetailedInformation.getPage_size());
				params.put("login_user_id", ""+moudleCurrentDetailedInformation.getLogin_user_id());
				params.put("special_topics_id", ""+moudleCurrentDetailedInformation.getSpecial_topics_id());
				params.put("token", moudleCurrentDetailedInformation.getToken());
			}
			
			
			@Override
			public void onSuccessResponse(Context context, BeanCurrentDetailedInformation response) {
				Constant.beanCurrentDetailedInformation = response;
				beanCurrentDetailedInformation  = response;
				host.notifyMsg();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				// Failure shows a short toast through the callback's context, while a network
				// error is ignored.
				Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				
			}
		};
		VolleyRequestManager.add(context,BeanCurrentDetailedInformation.class, mResponseListener);
	}
	
	
	/**
	 * Fetches current messages by page and size. The reply goes into beanCurrentMessageInfo and
	 * Constant, the host is notified with notifyMsg, and failures are ignored.
	 */
	public void BeanCurrentMessageInfoRequestHttp(Context context,final MoudleCurrentMessageInfo moudleCurrentMessageInfo) {
		VolleyResponseListener<BeanCurrentMessageInfo> mResponseListener = new VolleyResponseListener<BeanCurrentMessageInfo>() {
			public static final String TAG = "MyShoppingFactory";
			@Override
			public void configParams(Map<String, String> params) {
				params.put("page", ""+moudleCurrentMessageInfo.getPage());
				params.put("page_size", ""+moudleCurrentMessageInfo.getPage_size());
			}
			
			@Override
			public void onSuccessResponse(Context context, BeanCurrentMessageInfo response) {
				Constant.beanCurrentMessageInfo = response;
				beanCurrentMessageInfo  = response;
				host.notifyMsg();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				
			}
		};
		VolleyRequestManager.add(context,BeanCurrentMessageInfo.class, mResponseListener);
		
	}
	
	/**
	 * Fetches one content item by its id. It follows the same store-then-notifyMsg pattern and
	 * ignores failures.
	 */
	public void BeanContentDetailRequestHttp(Context context,final MoudleContentDetail moudleContentDetail) {
		VolleyResponseListener<BeanContentDetail> mResponseListener = new VolleyResponseListener<BeanContentDetail>() {
			public static final String TAG = "MyShoppingFactory";
			@Override
			public void configParams(Map<String, String> params) {
				params.put("content_id", ""+moudleContentDetail.getContent_id());
			}

			@Override
			public void onSuccessResponse(Context context, BeanContentDetail response) {
				Constant.beanContentDetail = response;
				beanContentDetail  = response;
				host.notifyMsg();
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				
			}
		};
		VolleyRequestManager.add(context,BeanContentDetail.class, mResponseListener);
		
	}
}
