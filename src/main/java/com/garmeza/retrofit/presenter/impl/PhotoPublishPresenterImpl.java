/*
 * Publishes a photo post and loads the circle list for a view, each through DataManager in the
 * same pattern. onCreate creates the DataManager and the CompositeSubscription, so it must come
 * before any request or onStop. Each request subscribes on the IO scheduler and observes on the
 * main thread. onNext stores the response in that request's own field, and onCompleted passes it
 * to the view. Failures reach onGarmeZaError with 6 for the publish and 7 for the circle list, so
 * the view can tell them apart.
 */
package com.garmeza.retrofit.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.garmeza.bean.PhotoPublishBean;
import com.garmeza.bean.PublishCircleListBean;
import com.garmeza.retrofit.manager.DataManager;
import com.garmeza.retrofit.presenter.GarmeZaPresenter;
import com.garmeza.retrofit.view.GarmeZaView;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PhotoPublishPresenterImpl implements GarmeZaPresenter.PhotoPublishPresenter {
    private Context context;
    private GarmeZaView.PhotoPublishView publishView;
    private DataManager manager;

    /**
     * One field per request, so the two can run at once without overwriting each other. A call
     * that completes without a value passes the earlier bean, or null.
     */
    private PhotoPublishBean dataBean;
    private PublishCircleListBean publishCircleListBean;

    private CompositeSubscription mCompositeSubscription;

    public PhotoPublishPresenterImpl(Context context, GarmeZaView.PhotoPublishView publishView) {
        this.context = context;
        this.publishView = publishView;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(context);
        // A second onCreate replaces the set, which leaves earlier requests beyond the reach of
        // onStop.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Cancels the running requests; the subscription set stays usable for later requests.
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
    public void photoPublish(Map<String, String> map) {
        // Kept in the set so onStop can cancel the request before its result reaches the view.
        mCompositeSubscription.add(
                manager.photoPublish(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PhotoPublishBean>() {
                            @Override
                            public void onCompleted() {
                                // Runs on the main thread after the response. Per the Rx contract
                                // it never runs once onError has.
                                publishView.photoPublish(dataBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                publishView.onGarmeZaError(6,e);
                            }

                            @Override
                            public void onNext(PhotoPublishBean s) {
                                dataBean = s;
                            }
                        })
        );
    }

    @Override
    public void publishCircleList(Map<String, String> map) {
        // Same flow as photoPublish, with its own result field and error code.
        mCompositeSubscription.add(
                manager.publishCircleList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PublishCircleListBean>() {
                            @Override
                            public void onCompleted() {
                                publishView.publishCircleList(publishCircleListBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                publishView.onGarmeZaError(7,e);
                            }

                            @Override
                            public void onNext(PublishCircleListBean s) {
                                publishCircleListBean = s;
                            }
                        })
        );
    }
}
