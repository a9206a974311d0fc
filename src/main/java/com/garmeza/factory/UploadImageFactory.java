/*
 * Uploads an image given as a Base64 string through Volley and reports the outcome to the IHost
 * passed to the constructor. On success the response is saved in Constant and in a field read by
 * getBeanUploadImage, then handed to notifyMsg3 and notifyMsg4 in that order. On failure or error
 * the host gets erro().
 */
package com.garmeza.factory;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garmeza.bean.http.BeanUploadImage;
import com.garmeza.common.Constant;
import com.garmeza.util.IHost;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

public class UploadImageFactory {
	
	IHost host;
	public UploadImageFactory(IHost host){
		this.host = host;
	}
	/**
	 * Null until the first successful upload; each later success overwrites it.
	 */
	BeanUploadImage mBeanUploadImage;
	
	public BeanUploadImage getBeanUploadImage() {
		return mBeanUploadImage;
	}
	
	/**
	 * picBase64 is sent unchanged as the src parameter, so the caller must supply it already
	 * encoded.
	 */
	public void BeanUploadImageRequestHttp(Context context,final String picBase64) {
		VolleyResponseListener<BeanUploadImage> mResponseListener = new VolleyResponseListener<BeanUploadImage>() {
			public static final String TAG = "UploadImageFactory";
			@Override
			public void configParams(Map<String, String> params) {
				params.put("src", picBase64);
				params.put("token", "YOUR_UPLOAD_TOKEN");
			}

			@Override
			public void onSuccessResponse(Context context, BeanUploadImage response) {
				// Stored before both host callbacks, each of which also receives the response
				// directly.
				Constant.mBeanUploadImage = response;
				mBeanUploadImage  = response;
				host.notifyMsg3(response);
				host.notifyMsg4(response);
			}

			@Override
			public void onFailResponse(Context context, String failMsg) {
				host.erro();
			}

			@Override
			public void onErrorResponse(Context context, VolleyError error) {
				host.erro();
			}
		};
		VolleyRequestManager.add(context,BeanUploadImage.class, mResponseListener);
	}

}
