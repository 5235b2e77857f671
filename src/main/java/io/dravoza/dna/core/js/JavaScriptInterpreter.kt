/*
 * Runs JavaScript expressions: awaited for a string result, without a result, or posted with a
 * callback.
 */
package io.dravoza.dna.core.js

import android.webkit.ValueCallback

interface JavaScriptInterpreter : AutoCloseable {

    suspend fun interpretString(expression: String): String?

    fun interpretVoid(expression: String)

    fun postString(expression: String, valueCallback: ValueCallback<String>?)
}
