package com.app.yx.core.callback;

import java.util.List;

/**
 * Receives the results of a repository call; a caller overrides only the callbacks it needs.
 */
public class ListenerAdapter<T> {

    /**
     * Every callback is empty, so a result that no caller overrides is dropped without notice.
     */
    public void onComplete() {
    }

    public void onSuccess(T t) {
    }

    public void onListSuccess(List<T> list) {
    }

    public void onError(Throwable e) {
    }
}
