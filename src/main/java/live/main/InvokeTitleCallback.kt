/*
 * Zero-argument callback that sends the bound post message's id to onTitleClick.
 */
package live.main

import app.live.LivePostMessage

class InvokeTitleCallback(
    private val onTitleClick: (String) -> Unit,
    private val message: LivePostMessage
) : () -> Unit {
    override fun invoke() {
        onTitleClick(message.id)
    }
}
