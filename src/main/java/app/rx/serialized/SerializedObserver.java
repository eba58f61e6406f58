/*
 * Wraps an Observer so that signals arriving from several threads reach the downstream one at a
 * time and in order. A caller that finds nobody delivering claims the emitting flag under the lock
 * and calls the downstream directly. A caller that arrives while another delivers appends a
 * NotificationLite entry to queue instead. After its own delivery, the emitting thread replays the
 * queue in drainQueue until the queue is empty or it reaches a terminal entry.
 */
package app.rx.serialized;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.plugins.RxJavaPlugins;
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    final boolean delayError;

    /**
     * Null until onSubscribe; dispose, isDisposed and the null-item path in onNext all need it to
     * be set first.
     */
    Disposable upstream;

    /**
     * True while one thread owns delivery; read and written only under the lock on this, and left
     * true after a terminal signal so no drain starts again.
     */
    boolean emitting;
    /**
     * Created with capacity hint 4 only when a signal arrives during delivery; drainQueue detaches
     * it by setting the field back to null.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    volatile boolean terminated;

    public SerializedObserver(Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Disposable s) {
        // validate rejects a null or second subscription, so the downstream gets onSubscribe at
        // most once.
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (terminated) {
            return;
        }
        // A null item is turned into an error: the upstream is disposed and onError runs, so the
        // null never reaches the downstream.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Called outside the lock so other producers can queue while this runs; drainQueue then
        // forwards what they queued.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (terminated) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (terminated) {
                reportError = true;
            } else {
                if (emitting) {
                    // Set inside the lock while the error still waits in the queue, so later
                    // signals are already turned away.
                    terminated = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    // delayError keeps the error behind the pending items, otherwise it goes in front
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                terminated = true;
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (terminated) {
            return;
        }
        synchronized (this) {
            if (terminated) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            terminated = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    // Hands queued notifications to the downstream until the queue is empty or accept reports a stop.
    void drainQueue() {
        // Example: while thread A delivers item 1, thread B queues item 2 and thread C queues
        // onComplete; A takes the list here, accept hands over 2 and then complete and returns
        // true, so the loop ends with emitting still true.
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
