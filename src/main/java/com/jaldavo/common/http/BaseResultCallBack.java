package com.jaldavo.common.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Result of a request, for HttpManager.execute and as an RxJava Observer: onStart, then onSuccess
 * or onFailure, then onFinish.
 */
public abstract class BaseResultCallBack<T> implements Observer<T> {

    /** Code given to onFailure when no response came (network, parse). */
    public static final int ERROR_NET = -1;

    public void onStart() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(int errorCode, String msg);

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            onFailure(ERROR_NET, String.valueOf(e.getMessage()));
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
