/*
 * A cloneable call that runs at once or in the background and yields a Retrofit Response.
 */
package app.net.call;

import java.io.IOException;

import retrofit2.Response;
public interface Call2<T> extends Cloneable {
    Response<T> execute() throws IOException;

    boolean isExecuted();

    void enqueue(Callback<T> callback);

    void cancel();

    Call2<T> clone();

}
