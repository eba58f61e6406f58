package app.net.call;

import retrofit2.j_2;

public interface Callback<T> {
    /**
     * Receives the outcome of an enqueued call: a failure or a response.
     */
    void onFailure(Call2<T> call, Throwable t);

    void onResponse(Call2<T> call, j_2<T> response);
}
