/*
 * Cuts an upstream short when the end Observable emits, using takeUntil for the stream types that
 * support it. Single and Maybe take only the first end event. Completable races the upstream
 * against an error raised by that event.
 */
package com.jaldavo.common.base;

import java.util.concurrent.CancellationException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

/**
 * Ends any kind of stream when the end signal fires: Observable, Flowable and Maybe complete,
 * Single and Completable fail with a CancellationException.
 */
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

    private final Observable<?> end;

    LifecycleTransformer(Observable<?> end) {
        this.end = end;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(end);
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // LATEST keeps only the newest end event; takeUntil needs just one, and the source cannot
        // be backpressured.
        return upstream.takeUntil(end.toFlowable(BackpressureStrategy.LATEST));
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // firstOrError makes the first end event cut the Single, and takeUntil then signals a
        // CancellationException.
        return upstream.takeUntil(end.firstOrError());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        return upstream.takeUntil(end.firstElement());
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // ambArray keeps whichever source signals first: the upstream's own result, or the
        // CancellationException raised at the first end event.
        return Completable.ambArray(upstream, end.flatMapCompletable(e -> Completable.error(new CancellationException())));
    }
}
