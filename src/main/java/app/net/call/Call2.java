package app.net.call;

import java.io.IOException;

import retrofit2.j_2;

/**
 * A call that can be cloned, run synchronously or enqueued, and cancelled.
 */
public interface Call2<T> extends Cloneable {
    j_2<T> execute() throws IOException;

    boolean isExecuted();

    void enqueue(Callback<T> callback);

    void cancel();

    Call2<T> clone();

}
