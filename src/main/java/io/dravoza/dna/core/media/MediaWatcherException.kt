/*
 * DnaException subtype used to wrap failures while gathering playback information.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.error.DnaException

internal class MediaWatcherException(
    title: String,
    message: String? = null,
    cause: Exception? = null
) : DnaException(title, message, cause)
