/*
 * Wraps the Volley-based request helper in RxJava Observables for presenters. Each public method
 * names a response bean class and passes it, with its parameter map, to request. request defers
 * the VolleyRequestManager call until subscription and maps the listener's success, fail and error
 * callbacks onto onNext/onCompleted and onError. circleAttention also maps the upload bean to a
 * new CitcleAttentionBean.
 */
package com.garmeza.retrofit.manager;

import android.content.Context;

import com.android.volley.VolleyError;
import com.garmeza.app.circle.Bean.CitcleAttentionBean;
import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.bean.SubmitLabelBean;
import com.garmeza.bean.http.circle.BeanUploadAttention;
import com.rentarex.VolleyResponseListener;
import com.rentarex.normal.BaseNormalHttpBean;
import com.rentarex.normal.VolleyRequestManager;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * The presenters' data source: each call is one request of the matching bean, sent when the
 * Observable is subscribed; it emits the decoded bean once, or the failure.
 */
public class DataManager {

    /**
     * Context handed to every VolleyRequestManager.add call.
     */
    private final Context mContext;

    public DataManager(Context context) {
        mContext = context;
    }

    /**
     * No extra parameters: request gets a null map, so configParams adds nothing.
     */
    public Observable<ChooseLabelBean> getLabel() {
        return request(ChooseLabelBean.class, null);
    }

    public Observable<SubmitLabelBean> submitLabel(Map<String, String> map) {
        return request(SubmitLabelBean.class, map);
    }

    public Observable<PhotoPublishBean> photoPublish(Map<String, String> map) {
        return request(PhotoPublishBean.class, map);
    }

    public Observable<PublishCircleListBean> publishCircleList(Map<String, String> map) {
        return request(PublishCircleListBean.class, map);
    }

    public Observable<CitcleAttentionBean> circleAttention(Map<String, String> map) {
        // Nothing from the response is carried over: each successful upload emits a newly
        // constructed CitcleAttentionBean, so callers learn only that the call succeeded.
        return request(BeanUploadAttention.class, map).map(new Func1<BeanUploadAttention, CitcleAttentionBean>() {
            @Override
            public CitcleAttentionBean call(BeanUploadAttention bean) {
                return new CitcleAttentionBean();
            }
        });
    }

    /**
     * Observable.create runs call once per subscriber, so subscribing twice sends the request
     * twice.
     */
    private <T extends BaseNormalHttpBean> Observable<T> request(final Class<T> bean, final Map<String, String> map) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                VolleyRequestManager.add(mContext, bean, new VolleyResponseListener<T>() {
                    @Override
                    public void configParams(Map<String, String> params) {
                        // A null map simply adds no parameters; otherwise putAll overwrites any
                        // entry already in params under the same key.
                        if (map != null) {
                            params.putAll(map);
                        }
                    }

                    @Override
                    public void onSuccessResponse(Context context, T response) {
                        // Exactly one value, then completion, per successful response.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailResponse(Context context, String failMsg) {
                        // A fail message is wrapped in a plain Exception so that both failure
                        // kinds reach onError; the text becomes the exception message.
                        subscriber.onError(new Exception(failMsg));
                    }

                    @Override
                    public void onErrorResponse(Context context, VolleyError error) {
                        subscriber.onError(error);
                    }
                });
            }
        });
    }
}
