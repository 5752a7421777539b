/*
 * Wraps RxJava 2 Observables so callers can run one, two or three requests off the main thread and
 * receive plain callbacks on the main thread. call forwards each emitted item to onSuccess. The
 * zip overloads wrap each source's item in an Optional, turn a source error into an empty
 * Optional, and combine the sources by position before unwrapping them into nullable arguments, so
 * one failing request does not cancel the others. Each method returns the Disposable of its
 * subscription so the caller can cancel it, for example when a screen closes. The callback
 * interfaces come from NullableCallback.
 */
package com.brarofen.commonnet

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import kotlin.jvm.JvmStatic

object NetApiHelper {
    /**
     * 在 io 线程执行，主线程回调 onSuccess / onFailure，
     * 当 onSuccess 消耗异常后，会自动再走 onFailure
     */
    @JvmStatic
    fun <T> call(
        observable: Observable<T>, onSuccess: NullableCallback.Consumer<T?>, onFailure: NullableCallback.Consumer<Throwable>
    ): Disposable {
        // Re-types the stream as Observable<T?> so that the null supplied to onErrorReturn below
        // type-checks; items pass through unchanged.
        val finalO: Observable<T?> = observable.map { t: T ->
            t
        }
        // subscribeOn makes the whole upstream, including the request, subscribe on the io pool,
        // while observeOn moves only the callbacks to the main thread; disposing the returned
        // Disposable before delivery stops either callback from running.
        return finalO.onErrorReturn { null }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t: T? ->
                    onSuccess.accept(t)
                },
                { throwable: Throwable ->
                    onFailure.accept(throwable)
                })
    }

    /**
     * 合并返回，某个请求失败时其结果为 null，二者一起回调 onSuccess
     */
    @JvmStatic
    fun <T1, T2> zip(
        o1: Observable<T1>, o2: Observable<T2>,
        onSuccess: NullableCallback.BiConsumer<T1?, T2?>,
        onFailure: NullableCallback.Consumer<Throwable>
    ): Disposable {
        // Zip emits one combined item per index across its sources, so with single-response
        // requests onSuccess fires once, after the slower request finishes; for example, o1
        // emitting "a" and o2 failing yields onSuccess("a", null). Items are wrapped in Optional
        // because RxJava 2 forbids null elements.
        return Observable.zip(
            o1.map { t: T1 ->
                Optional.ofNullable(t)
            }
                .onErrorReturn {
                    // A failure becomes a single empty Optional and completes this source, so zip
                    // still gets a value at this position; onFailure is left for errors raised
                    // after this point, such as an exception thrown by onSuccess.
                    Optional.empty()
                },
            o2.map { t: T2 ->
                Optional.ofNullable(t)
            }
                .onErrorReturn {
                    // Same fallback for the second source; orElse(null) in the zipper turns empty
                    // Optionals back into null.
                    Optional.empty()
                }
        ) { opt1: Optional<T1 & Any>, opt2: Optional<T2 & Any> ->
            Pair<T1?, T2?>(
                opt1.orElse(null),
                opt2.orElse(null)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { pair: Pair<T1?, T2?> ->
                    onSuccess.accept(pair.first, pair.second)
                }
            ) { throwable: Throwable ->
                onFailure.accept(throwable)
            }
    }

    /**
     * 合并返回，某个请求失败时其结果为 null，三者一起回调 onSuccess
     */
    @JvmStatic
    fun <T1, T2, T3> zip(
        o1: Observable<T1>,
        o2: Observable<T2>,
        o3: Observable<T3>,
        onSuccess: NullableCallback.TriConsumer<T1?, T2?, T3?>,
        onFailure: NullableCallback.Consumer<Throwable>
    ): Disposable {
        // Three-source version of the zip above: it waits for one item from each source, and a
        // failed source contributes null, so (a, null, c) is delivered when only o2 fails.
        return Observable.zip(
            o1.map { t: T1 ->
                Optional.ofNullable(t)
            }
                .onErrorReturn {
                    // A failed first source yields an empty Optional instead of ending the zip.
                    Optional.empty()
                },
            o2.map { t: T2 ->
                Optional.ofNullable(t)
            }
                .onErrorReturn {
                    // Same fallback for the second source.
                    Optional.empty()
                },
            o3.map { t: T3 ->
                Optional.ofNullable(t)
            }
                .onErrorReturn {
                    // Same fallback for the third source; the destructured Triple below hands the
                    // three nullable values to onSuccess in order.
                    Optional.empty()
                }
        ) { opt1: Optional<T1 & Any>, opt2: Optional<T2 & Any>, opt3: Optional<T3 & Any> ->
            Triple<T1?, T2?, T3?>(
                opt1.orElse(null),
                opt2.orElse(null),
                opt3.orElse(null)
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (first, second, third): Triple<T1?, T2?, T3?> ->
                    onSuccess.accept(
                        first,
                        second,
                        third
                    )
                }) { throwable -> onFailure.accept(throwable) }
    }
}
