/*
 * Runs one RxJava timer at a time per instance and delivers its ticks on the main thread. timer
 * and interval both call cancel first, so starting either one replaces whatever was running. The
 * single disposable field is what isRunning and cancel look at.
 */
package com.brarofen.chatroom.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 基于 RxJava 的定时器：一次性延时或固定间隔重复，回调在主线程；同一时间只有一个任务在跑
 */
public class RxTimerUtil {

    private Disposable disposable;

    /**
     * milliseconds 毫秒后回调一次
     */
    public void timer(long milliseconds, final IRxNext next) {
        cancel();
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * 每隔 milliseconds 毫秒回调一次，number 从 0 开始递增
     */
    public void interval(long milliseconds, final IRxNext next) {
        cancel();
        // The first tick comes after one full period, not at once; e.g. 1000 gives ticks 0, 1, 2
        // at 1 s, 2 s and 3 s.
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * 是否有未结束的任务
     */
    public boolean isRunning() {
        return disposable != null && !disposable.isDisposed();
    }

    /**
     * 取消任务
     */
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
