/*
 * Defines a closeable executor that runs JavaScript call strings against a registered interpreter:
 * without a result, suspending for a string result, or through a callback.
 */
package io.dravoza.dna.core.js

import android.webkit.ValueCallback

interface CallExecutor : AutoCloseable {

    fun execute(methodName: String)

    suspend fun executeString(methodName: String): String?

    fun postString(methodName: String, valueCallback: ValueCallback<String>)

    fun register(jsInterpreter: JavaScriptInterpreter)
}

/**
 * The call text is built with a fresh StringBuilder and then run without a result.
 */
inline fun CallExecutor.buildAndExecute(builderAction: (StringBuilder) -> Unit) = execute(buildString(builderAction))

suspend inline fun CallExecutor.buildAndExecuteString(builderAction: (StringBuilder) -> Unit) = executeString(buildString(builderAction))
