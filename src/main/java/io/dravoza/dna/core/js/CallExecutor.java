package io.dravoza.dna.core.js;

import android.webkit.ValueCallback;

import coroutines.Continuation;

/**
 * Being AutoCloseable, every executor must implement close().
 */
public interface CallExecutor extends AutoCloseable {

    void execute(String methodName);

    /**
     * The string result comes through the continuation. postString reports it through the callback
     * instead.
     */
    Object executeString(String methodName, Continuation<? super String> continuation);

    void postString(String methodName, final ValueCallback<String> valueCallback);

    void register(JavaScriptInterpreter jsInterpreter);
}
