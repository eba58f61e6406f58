/*
 * Forwards a Single's success or error straight to downstream while storing the upstream
 * disposable in a shared parent reference. The replace call overwrites whatever that reference
 * held without disposing it, so whoever owns the reference can cancel the current source.
 */
package app.rx.observer;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleReplaceObserver<T> implements SingleObserver<T> {

    final AtomicReference<Disposable> parent;

    final SingleObserver<? super T> downstream;

    public SingleReplaceObserver(AtomicReference<Disposable> parent,
                                 SingleObserver<? super T> downstream) {
        this.parent = parent;
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.replace(parent, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }
}
