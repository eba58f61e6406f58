/*
 * Receives the outcome of an enqueued Call2: either a Throwable or a Response.
 */
package app.net.call;

import retrofit2.Response;
public interface Callback<T> {
    void onFailure(Call2<T> call, Throwable t);

    void onResponse(Call2<T> call, Response<T> response);
}
