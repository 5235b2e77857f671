package app.player.scheduler

import core.content.ContentRequest

/**
 * Signs the stream address or fetches the DRM token of a video (TokenizerImpl).
 */
interface Tokenizer {
    suspend fun tokenize(media: ContentRequest.FtvVideo)
}
