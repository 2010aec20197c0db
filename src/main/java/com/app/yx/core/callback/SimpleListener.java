package com.app.yx.core.callback;

/**
 * Follows a countdown: its start, each value, and its end.
 */
public interface SimpleListener<T> {

    /**
     * Called before the first value; onFinish is called after the last.
     */
    void onStart();

    void onSuccess(T t);

    void onFinish();
}
