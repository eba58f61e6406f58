/*
 * Turns a Single, Maybe or Completable into a blocking call: the latch starts at one, each
 * terminal callback stores its result and counts down, and blockingGet waits on it. blockingGet
 * rethrows a stored error, otherwise returns the stored value, which stays null after onComplete.
 * The disposed flag lets an interrupted wait also dispose an upstream that subscribes afterwards.
 */
package app.rx.observer;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.concurrent.CountDownLatch;

public final class BlockingSingleObserver<T> extends CountDownLatch
    implements SingleObserver<T>, CompletableObserver, MaybeObserver<T> {

    /**
     * Written before countDown and read after await, so the latch makes these plain writes visible
     * to the waiting thread.
     */
    T value;
    Throwable error;

    Disposable upstream;
    volatile boolean disposed;

    public BlockingSingleObserver() {
        super(1);
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onError(Throwable throwable) {
        error = throwable;
        countDown();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.upstream = disposable;
        if (disposed) {
            disposable.dispose();
        }
    }

    public T blockingGet() {
        // A zero count means a terminal event already arrived, so both the blocking check and the
        // wait are skipped.
        if (getCount() != 0) {
            try {
                io.reactivex.internal.util.BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException e) {
                disposeUpstream();
                throw ExceptionHelper.wrapOrThrow(e);
            }
        }
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }

    void disposeUpstream() {
        disposed = true;
        Disposable d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        countDown();
    }
}
