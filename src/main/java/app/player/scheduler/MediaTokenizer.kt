/*
 * Declares the contract for tokenizing a content request under an optional consent, returning a
 * success or error result tied to that request, with an optional listener for playback details.
 */
package app.player.scheduler

import player.consent.Consent
import core.content.ContentRequest
import fr.telrobex.player.core.exception.FtvPlayerException

interface MediaTokenizer {
    interface Listener {
        fun onPlaybackInfo(
            originUrl: String,
            assetUrl: String,
            originStreamToken: String,
            drmType: String,
            duration: Int?,
            isLive: Boolean
        )
    }

    suspend fun tokenize(media: ContentRequest, consent: Consent?): TokenizationResult
    fun setListener(listener: Listener?)

    /**
     * Each result keeps the request it came from; only the error variant carries an exception.
     */
    sealed class TokenizationResult(val media: ContentRequest) {
        class ErrorResult(media: ContentRequest, val exception: FtvPlayerException) : TokenizationResult(media)
        class SuccessResult(media: ContentRequest) : TokenizationResult(media)
    }
}
