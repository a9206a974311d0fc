/*
 * Loads the label list and submits chosen labels for a view. Each DataManager request runs on the
 * IO scheduler and delivers its result on the Android main thread. onCreate must run before any
 * request or onStop, since it creates the DataManager and the CompositeSubscription that every
 * request is added to. Each observer keeps the last emitted bean in a field and passes it to the
 * view on completion. A failure reaches onGarmeZaError with 1 for the list and 2 for the submit.
 */
package com.garmeza.retrofit.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.garmeza.bean.ChooseLabelBean;
import com.garmeza.bean.SubmitLabelBean;
import com.garmeza.retrofit.manager.DataManager;
import com.garmeza.retrofit.presenter.GarmeZaPresenter;
import com.garmeza.retrofit.view.GarmeZaView;

import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChooseLabelPresenterImpl implements GarmeZaPresenter.ChooseLabelPresenter{
    private Context context;
    private GarmeZaView.ChooseLabelView labelView;
    private DataManager manager;

    /**
     * Last responses received. A later call that completes without emitting hands the view the
     * earlier bean, or null if none has arrived yet.
     */
    private ChooseLabelBean labelBean;
    private SubmitLabelBean submitBean;

    private CompositeSubscription mCompositeSubscription;

    /**
     * Only stores its arguments; the network objects are built in onCreate.
     */
    public ChooseLabelPresenterImpl(Context context, GarmeZaView.ChooseLabelView labelView) {
        this.context = context;
        this.labelView = labelView;
    }

    @Override
    public void onCreate() {
        manager = new DataManager(context);
        // Calling onCreate again replaces the set, so onStop then no longer reaches requests added
        // before.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Clearing cancels running requests but keeps the set usable, so requests made after
        // onStop still run.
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
    public void submitLabel(Map<String, String> map) {
        // The subscription is kept in the set so onStop can cancel it before a result is
        // delivered.
        mCompositeSubscription.add(
                manager.submitLabel(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SubmitLabelBean>() {
                            @Override
                            public void onCompleted() {
                                // Runs on the main thread. By the Rx contract it and onError are
                                // exclusive, so the view gets either the bean or an error.
                                labelView.sunmitLabel(submitBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Code 2 tells the view that the submit failed, as opposed to 1
                                // from getLabelList.
                                labelView.onGarmeZaError(2,e);
                            }

                            @Override
                            public void onNext(SubmitLabelBean s) {
                                submitBean = s;
                            }
                        })
        );
    }

    @Override
    public void getLabelList() {
        mCompositeSubscription.add(
                manager.getLabel()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ChooseLabelBean>() {
                            @Override
                            public void onCompleted() {
                                labelView.getLabelList(labelBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                labelView.onGarmeZaError(1,e);
                            }

                            @Override
                            public void onNext(ChooseLabelBean s) {
                                labelBean = s;
                            }
                        })
        );
    }
}
