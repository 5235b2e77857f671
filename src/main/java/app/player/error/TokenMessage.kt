/*
 * Describes a non-retryable token error whose message and button label depend on the attached
 * stream. A live stream selects the live strings, while a replay stream or no stream at all
 * selects the replay strings.
 */
package app.player.error

import android.content.Context
import app.player.resources.StringResources
import core.content.ContentRequest

class TokenMessage(
    private val context: Context,
    override val id: Int,
) : PlayerMessage {

    var stream: ContentRequest.FtvVideo? = null

    /**
     * The title mirrors the subtitle, so both are empty.
     */
    override val title: String
        get() = subtitle

    override val subtitle: String
        get() = ""

    override val fullMessage: String
        get() = ""

    override val isRetryable: Boolean
        get() = false

    override val details: String
        get() = ""

    override val exceptionMessage: String
        get() {
            return stream.let {
                when {
                    // Only an explicit true counts as live, so a null stream falls through to the
                    // replay text.
                    it?.isLive() == true -> context.getString(StringResources.ftv_player_token_live)
                    else -> context.getString(StringResources.ftv_player_token_replay)
                }
            }
        }

    override val isLiveError: Boolean
        get() = true

    override val errorText: String
        get() = exceptionMessage

    override val retryLabel: String
        get() {
            return stream.let {
                when {
                    it?.isLive() == true -> context.getString(StringResources.ftv_player_token_live_button)
                    else -> context.getString(StringResources.ftv_player_token_replay_button)
                }
            }
        }

    override val retryDescription: String
        get() = ""
}
