/*
 * Holder passed from parseNetworkResponse to deliverResponse, carrying the decoded bean plus the
 * HTTP status code, not-modified flag and network time.
 */
package com.rentarex.normal;

public class VolleyResponseParser<T extends BaseNormalHttpBean> {
	// 日志标签
	private static final String TAG = "VOLLEY_RESPONSE_PARSER";
	private Class<T> mTClass;
	// 实体
	public T mBean;
	
	public boolean mNotModified;
	public int mStatusCode;
	public long mNetworkTimeMs;
	
	public VolleyResponseParser(Class<T> t) {
		mTClass = t;
	}
}
