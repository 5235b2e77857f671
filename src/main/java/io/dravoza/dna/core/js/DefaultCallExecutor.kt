/*
 * Runs JavaScript call strings against an interpreter that is registered later. Calls without a
 * result that arrive before registration are queued and then replayed on register. Calls that
 * expect a result get null until an interpreter is registered. After close, every call is dropped
 * or answered with null.
 */
package io.dravoza.dna.core.js

import android.webkit.ValueCallback
import io.dravoza.dna.core.context.bean.DnaBean
import java.util.ArrayDeque

@DnaBean(disposable = false)
class DefaultCallExecutor : CallExecutor {

    @Volatile
    private var javaScriptInterpreter: JavaScriptInterpreter? = null
    /**
     * Holds calls without a result until an interpreter is set. It is only touched inside close,
     * execute and register, which all hold the instance lock.
     */
    private val callExecutionQueue = ArrayDeque<String>()
    @Volatile
    private var disabled: Boolean = false

    @Synchronized
    override fun close() {
        disabled = true
        javaScriptInterpreter = null
        callExecutionQueue.clear()
    }

    @Synchronized
    override fun execute(call: String) {
        val interpreter = javaScriptInterpreter
        if (disabled) return
        if (interpreter == null) callExecutionQueue.offer(call)
        else interpreter.interpretVoid(call)
    }

    override suspend fun executeString(call: String): String? {
        val interpreter = javaScriptInterpreter
        return if (disabled || interpreter == null) null
        else interpreter.interpretString(call)
    }

    override fun postString(call: String, resultCallback: ValueCallback<String>) {
        val interpreter = javaScriptInterpreter
        if (disabled || interpreter == null) resultCallback.onReceiveValue(null)
        else interpreter.postString(call, resultCallback)
    }

    @Synchronized
    override fun register(javaScriptInterpreter: JavaScriptInterpreter) {
        if (disabled) return
        // Queued calls are replayed in arrival order before the interpreter is published, so a
        // concurrent execute waits on the lock and cannot run ahead of them.
        while (callExecutionQueue.isNotEmpty()) javaScriptInterpreter.interpretVoid(callExecutionQueue.poll())
        callExecutionQueue.clear()
        this.javaScriptInterpreter = javaScriptInterpreter
    }

}
