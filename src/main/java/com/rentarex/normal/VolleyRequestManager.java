/*
 * Static factories that create a bean through its no-arg constructor, build a VolleyRequest from
 * the bean's method, URL and params, and enqueue it on VolleyManager.INSTANCE. For GET beans, the
 * params are first extended by the listener's configParams, then folded into the URL by
 * Util.dealGetURL, since a GET carries no body. Each factory returns null when reflection fails
 * with InstantiationException or IllegalAccessException. getVesionName supplies the version
 * parameter that VolleyRequest adds.
 */
package com.rentarex.normal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Request;
import com.base.log.Logger;
import com.rentarex.Util;
import com.rentarex.VolleyManager;
import com.rentarex.VolleyResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley 请求管理器 根据两个条件创建 请求nameSpace 定义的class 父类为BaseNormalHttpBean
 */
public class VolleyRequestManager {


	/**
	 * The caller's url is used in place of the bean's getURL.
	 */
	public static <T extends BaseNormalHttpBean> VolleyRequest<T> add(
			Context context, String url, Class<T> nameSpace,
			VolleyResponseListener<T> volleyResponseListener) {
		VolleyRequest<T> request = null;
		try {
			T t = nameSpace.newInstance();
			if (t.getHttpMethod() == Request.Method.GET) {
				Map<String, String> params = t.getParams();
				if (params == null) {
					params = new HashMap<String, String>();
				}
				volleyResponseListener.configParams(params);
				url = Util.dealGetURL(url, params);
			}
			// The final URL, query included, goes to the constructor that takes api_name from its
			// second-to-last "/" segment.
			request = new VolleyRequest<T>(context, t.getHttpMethod(), t, url,
					volleyResponseListener);
			VolleyManager.INSTANCE.addRequest(context, request);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return request;
	}

	/**
	 * This overload also catches any other Exception, so failures in getURL, dealGetURL or
	 * enqueueing return null instead of throwing.
	 */
	public static <T extends BaseNormalHttpBean> VolleyRequest<T> add(
			Context context, Class<? extends T> nameSpace,
			VolleyResponseListener<T> volleyResponseListener) {
		VolleyRequest<T> request = null;
		try {
			T t = nameSpace.newInstance();
			String url = t.getURL();
			if (t.getHttpMethod() == Request.Method.GET) {
				Map<String, String> params = t.getParams();
				if (params == null) {
					params = new HashMap<String, String>();
				}
				volleyResponseListener.configParams(params);
				url = Util.dealGetURL(url, params);
			}
			Logger.e("SPORT_URL = " + url);
			request = new VolleyRequest<T>(context, t.getHttpMethod(), t, url,
					volleyResponseListener);
			VolleyManager.INSTANCE.addRequest(context, request);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}

	public static <T extends BaseNormalHttpBean> VolleyRequest<T> add(
			Context context, Class<T> nameSpace,
			VolleyResponseListener<T> volleyResponseListener , boolean isCache) {
		VolleyRequest<T> request = null;
		try {

			T t = nameSpace.newInstance();
			String url = t.getURL();
			if (t.getHttpMethod() == Request.Method.GET) {
				Map<String, String> params = t.getParams();
				if (params == null) {
					params = new HashMap<String, String>();
				}
				volleyResponseListener.configParams(params);
				url = Util.dealGetURL(url, params);
				// isCache appends "&dpc=1" only for GET beans; for other methods the flag has no
				// effect.
				if (isCache) {
					url += "&dpc=1";
				}
			}
			Logger.e("SPORT_URL = " + url);
			request = new VolleyRequest<T>(context, t.getHttpMethod(), t, url,
					volleyResponseListener);
			VolleyManager.INSTANCE.addRequest(context, request);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return request;
	}




	/**
	 * Reads versionName from the package manager entry for the calling app's own package.
	 */
	public static String getVesionName(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			return pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi.versionName;
	}
}
