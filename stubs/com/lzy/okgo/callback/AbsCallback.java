// Stand-in for the OkGo HTTP library (not served here): request callback. convertResponse runs on a
// background thread; the other methods are called on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    public void onStart() {
    }

    public abstract void onSuccess(Response<T> response);

    public void onCacheSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Turns the HTTP response (or a replayed cached one) into the body type. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
