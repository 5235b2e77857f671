/*
 * Defines a typed contract: createIntent builds the launch Intent from an input, and parseResult
 * maps the returned code and Intent to an output. getSynchronousResult returns null unless a
 * subclass supplies an immediate SynchronousResult.
 */
package h

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    class SynchronousResult<T>(val value: T)
}
