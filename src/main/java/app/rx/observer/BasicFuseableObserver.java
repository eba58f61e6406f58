/*
 * Base for an operator observer that sits between an upstream source and a downstream observer and
 * can fuse with an upstream queue. onSubscribe accepts one subscription, keeps the upstream
 * disposable, and also keeps it as the queue when it is one. It then runs the beforeDownstream
 * hook, hands itself to downstream and runs afterDownstream. Subclasses call establishFusion from
 * their own requestFusion to pass the request upstream and record the granted mode in sourceMode.
 * clear, isEmpty, dispose and isDisposed forward to that queue or disposable, and the done flag
 * lets terminal events reach downstream at most once.
 */
package app.rx.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
/**
 * T is the upstream item type and R the type downstream sees; offer is final and throws, so the
 * queue side of this class is only drained by callers, never filled.
 */
public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {

    protected final Observer<? super R> downstream;

    /**
     * Set in onSubscribe; dispose and isDisposed dereference it without a check, so they require
     * onSubscribe to have run first.
     */
    protected Disposable upstream;

    /**
     * Non-null only when the upstream disposable is itself a QueueDisposable; clear and isEmpty
     * dereference it without a check.
     */
    protected QueueDisposable<T> queue;

    protected boolean done;

    /**
     * Fusion mode granted by upstream, as recorded by establishFusion; it stays at its initial
     * zero while no mode has been granted.
     */
    protected int sourceMode;

    public BasicFuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        // A completion after done is dropped silently, unlike a late error below.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        // A second terminal error is not forwarded, because downstream must see at most one
        // terminal event; it is passed to RxJavaPlugins.onError instead.
        if (done) {
            io.reactivex.plugins.RxJavaPlugins.onError(error);
            return;
        }
        done = true;
        downstream.onError(error);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // validate returns false for a null disposable, or disposes the new one when upstream is
        // already set; in both cases nothing below runs.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            if (disposable instanceof QueueDisposable) {
                queue = (QueueDisposable<T>) disposable;
            }

            // A subclass that returns false from beforeDownstream keeps downstream from ever
            // receiving onSubscribe, and afterDownstream is then skipped too.
            if (beforeDownstream()) {
                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }

    @Override
    public void clear() {
        queue.clear();
    }

    protected void afterDownstream() { }

    protected boolean beforeDownstream() {
        return true;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    /**
     * For subclass callbacks that throw: fatal errors are rethrown at once, otherwise upstream is
     * disposed before the error goes to onError, so no further items are requested after it.
     */
    protected final void fail(Throwable error) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(error);
        upstream.dispose();
        onError(error);
    }

    protected final int establishFusion(int requestedMode) {
        QueueFuseable<T> qd = queue;
        // A request carrying the BOUNDARY flag is refused without asking upstream; e.g. ANY
        // combined with BOUNDARY returns NONE even when queue is set.
        if (qd != null && (requestedMode & QueueFuseable.BOUNDARY) == 0) {
            int mode = qd.requestFusion(requestedMode);
            // sourceMode is only overwritten when a mode is granted, so a refusal keeps its
            // previous value.
            if (mode != QueueFuseable.NONE) {
                sourceMode = mode;
            }
            return mode;
        }
        return QueueFuseable.NONE;
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public final boolean offer(R o) {
        throw new UnsupportedOperationException("Should not be called!");
    }

}
