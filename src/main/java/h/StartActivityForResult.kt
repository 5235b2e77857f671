/*
 * Passes a caller-built Intent through unchanged and wraps the returned result code and Intent in
 * an ActivityResult without interpreting them.
 */
package h

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    companion object;

    override fun createIntent(context: Context, input: Intent) = input
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}
