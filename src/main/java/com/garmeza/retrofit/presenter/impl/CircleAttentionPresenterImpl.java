/*
 * Sends a circle-attention request with the given form fields and reports the outcome to a view.
 * onCreate builds the DataManager and the CompositeSubscription, so it must run before
 * circleAttention or onStop. The request runs on the IO scheduler and onNext stores its response
 * in dataBean. onCompleted then hands that bean to the view on the main thread, and errors reach
 * onGarmeZaError with code 1.
 */
package com.garmeza.retrofit.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.garmeza.app.circle.Bean.CitcleAttentionBean;
import com.garmeza.retrofit.manager.DataManager;
import com.garmeza.retrofit.presenter.GarmeZaPresenter;
import com.garmeza.retrofit.view.GarmeZaView;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CircleAttentionPresenterImpl implements GarmeZaPresenter.CircleAttentionPresenter {
    private Context context;
    private GarmeZaView.CircleAttentionView attentionView;
    private DataManager manager;

    /**
     * Holds the response from the latest call that emitted. A call that completes without a value
     * passes the earlier bean, or null.
     */
    private CitcleAttentionBean dataBean;

    private CompositeSubscription mCompositeSubscription;



    public CircleAttentionPresenterImpl(Context context, GarmeZaView.CircleAttentionView attentionView) {
        this.context = context;
        this.attentionView = attentionView;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(context);
        // A second onCreate replaces the set, which leaves earlier requests outside what onStop
        // clears.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Cancels running requests; the subscription set stays usable for later requests.
        if(mCompositeSubscription.hasSubscriptions()){
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void circleAttention(Map<String, String> map) {
        // Added to the set so onStop can cancel it before the view is called.
        mCompositeSubscription.add(
                manager.circleAttention(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CitcleAttentionBean>() {
                            @Override
                            public void onCompleted() {
                                    // Only one of onCompleted and onError runs per request, so the
                                    // view sees the bean or the error, not both.
                                    attentionView.circleAttention(dataBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                attentionView.onGarmeZaError(1,e);
                            }

                            @Override
                            public void onNext(CitcleAttentionBean s) {
                                dataBean = s;
                            }
                        })
        );
    }
}
