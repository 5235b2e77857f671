/*
 * Callback that passes the context and the bound post message's id to openLiveMessage when
 * invoked.
 */
package live.main

import android.content.Context
import app.live.LivePostMessage

class OpenLinkAction(
    private val context: Context,
    private val message: LivePostMessage
) : () -> Unit {
    override fun invoke() {
        openLiveMessage(context, message.id)
    }
}
