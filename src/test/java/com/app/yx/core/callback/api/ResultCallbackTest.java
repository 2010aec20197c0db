/*
 * Pins down how ResultCallback routes a response body or a transport error to its overridable
 * hooks. The bodies carry code, msg and data; code 1 leads to the data hooks, and the negative
 * codes used here lead to the failure hooks. Each test overrides only one hook and records in
 * calls what reaches it. The failure hooks fall through to one another: a result error reaches
 * onException, a transport error or an unparsable body reaches onResultError, and a timeout
 * reaches onTimeout or else onError.
 */
package com.app.yx.core.callback.api;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ResultCallbackTest {

    private final List<String> calls = new ArrayList<>();

    @Test
    public void successGivesTheWholeBodyThenTheDataAsJsonText() {
        new ResultCallback() {
            @Override
            public void onRawResponse(String body) {
                calls.add("raw " + body);
            }

            @Override
            public void onDataReceived(String data) {
                calls.add("data " + data);
            }
        }.onResponse("{\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}", 0);
        // onRawResponse gets the whole body first; onDataReceived then gets only the data member,
        // written back out as JSON text.
        assertEquals(List.of("raw {\"code\":1,\"msg\":\"ok\",\"data\":{\"list\":[]}}", "data {\"list\":[]}"), calls);
    }

    @Test
    public void aResultErrorReachesACallerThatOverridesOnlyOnException() {
        new ResultCallback() {
            @Override
            public void onException(Exception e) {
                calls.add("exception " + e.getMessage());
            }
        }.onResponse("{\"code\":-4,\"msg\":\"exists\",\"data\":null}", 0);
        // The exception's message is the body's msg.
        assertEquals(List.of("exception exists"), calls);
    }

    @Test
    public void aTransportErrorReachesACallerThatOverridesOnlyOnResultError() {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResultError(int code, String msg) {
                calls.add(code + " " + msg);
            }
        };
        // The IOException arrives as code -1 with its message; the unparsable body below also
        // reaches onResultError, but only the count is checked for it.
        callback.onError(null, new IOException("refused"), 0);
        callback.onResponse("not json", 0);
        assertEquals(2, calls.size());
        assertEquals("-1 refused", calls.get(0));
    }

    @Test
    public void aTimeoutGoesToOnTimeoutOrElseOnToTheOtherFailureHooks() {
        new ResultCallback() {
            @Override
            public void onTimeout() {
                calls.add("timeout");
            }
        }.onError(null, new SocketTimeoutException(), 0);
        new ResultCallback() {
            @Override
            public void onError(Exception e) {
                calls.add("error " + e.getClass().getSimpleName());
            }
        }.onError(null, new SocketTimeoutException(), 0);
        assertEquals(List.of("timeout", "error SocketTimeoutException"), calls);
    }

    @Test
    public void aCallerOverridingNoFailureHookStopsAfterOneRound() {
        ResultCallback callback = new ResultCallback() {
        };
        // With no hook overridden these calls record nothing and must return rather than pass
        // forever between the default hooks. The override below, which calls super, must record
        // its code exactly once.
        callback.onResponse("{\"code\":-2,\"msg\":\"bad sign\"}", 0);
        callback.onError(null, new IOException("refused"), 0);
        new ResultCallback() {
            @Override
            public void onResultError(int code, String msg) {
                calls.add(code + " " + msg);
                super.onResultError(code, msg);
            }
        }.onResponse("{\"code\":-3,\"msg\":\"expired\"}", 0);
        assertEquals(List.of("-3 expired"), calls);
    }
}
