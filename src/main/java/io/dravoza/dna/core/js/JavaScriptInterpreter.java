package io.dravoza.dna.core.js;

import android.webkit.ValueCallback;

import coroutines.Continuation;

public interface JavaScriptInterpreter extends AutoCloseable {

    /**
     * The string form returns its result, interpretVoid returns nothing, and postString reports
     * through the callback.
     */
    Object interpretString(String expression, Continuation<? super String> continuation);

    void interpretVoid(String expression);

    void postString(String expression, final ValueCallback<String> valueCallback);
}
