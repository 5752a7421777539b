package com.brarofen.commonnet;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The Observer that requests subscribe with. Its default handling logs a failed request; subclasses
 * override onNext / onError and call super first.
 */
public class CommonObserver<T> implements Observer<T> {

    private static final String TAG = "CommonObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
