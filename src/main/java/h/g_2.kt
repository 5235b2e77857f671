package h

import android.content.Context
import android.content.Intent

class g_2 : ActivityResultContract<Intent, g.a_2>() {
    companion object;

    /**
     * The input intent is launched unchanged; the raw code and intent come back.
     */
    override fun createIntent(context: Context, input: Intent) = input
    override fun parseResult(resultCode: Int, intent: Intent?) =
        g.a_2(resultCode, intent)
}
