/*
 * Subclasses implement only onSuccess and may override onError or onFailure when the default
 * reporting is not enough. ErrorResponse carries the HTTP status into the debug log.
 */
package com.syrovex.soundboard.api;

import com.syrovex.soundboard.api.model.ErrorResponse;
import com.syrovex.soundboard.helper.DebuggingHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splits a response: a successful one's body goes to onSuccess, an error response to onError,
 * and no response at all to onFailure. The base onError and onFailure only report it.
 */
public abstract class SimpleCallback<T> implements Callback<T> {

    /**
     * May receive null, because Retrofit gives a null body for a successful response with no
     * content, such as 204.
     */
    public abstract void onSuccess(T data);

    public void onError(ErrorResponse errorResponse) {
        DebuggingHelper.dumpObject(errorResponse);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful means a status from 200 to 299; any other status goes to onError with its
        // code and reason phrase.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onError(new ErrorResponse(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Reached on a network error or when the body could not be converted; unless a subclass
        // overrides this, the caller gets nothing beyond the stack trace.
        t.printStackTrace();
    }
}
