package com.brarofen.commonnet;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The Observer that requests subscribe with. Its default handling logs a failed request; subclasses
 * override onNext / onError and call super first.
 */
public class CommonObserver<T> implements Observer<T>, Disposable {

    private static final String TAG = "CommonObserver";

    /** The subscription, kept so that a holder can dispose of the request through this observer. */
    private Disposable upstream;

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
    }

    @Override
    public void dispose() {
        if (upstream != null) {
            upstream.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return upstream != null && upstream.isDisposed();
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
