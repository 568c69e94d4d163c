package com.velmedex.project.base;

import com.velmedex.project.mvp.model.ApiStores;
import com.velmedex.project.util.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Base of the models: builds the Retrofit service against Constant.BASE_URL (read when the
 * model is made) and runs requests off the main thread, delivering results on it.
 */
public class BaseModel {

    private static final int TIMEOUT_SECONDS = 20;

    protected ApiStores apiStores;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public BaseModel() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiStores = retrofit.create(ApiStores.class);
    }

    /**
     * Subscribes the subscriber to the request on the io scheduler and delivers its callbacks on
     * the main thread. A finished request removes itself from the kept subscriptions.
     */
    public <T> void addSubscription(Observable<T> observable, final Subscriber<T> subscriber) {
        if (compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        final CompositeSubscription subscriptions = compositeSubscription;
        subscriptions.add(subscriber);
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                subscriptions.remove(subscriber);
            }
        }));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
