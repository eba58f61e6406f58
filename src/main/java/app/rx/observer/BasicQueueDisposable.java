package app.rx.observer;

import io.reactivex.internal.fuseable.QueueDisposable;
/**
 * Base for queues that are read only through poll; items come from the owner, never through offer.
 */
public abstract class BasicQueueDisposable<T> implements QueueDisposable<T> {
    /**
     * Always throws UnsupportedOperationException.
     *
     * @throws UnsupportedOperationException if invoked (always)
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
