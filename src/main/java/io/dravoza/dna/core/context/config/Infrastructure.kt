package io.dravoza.dna.core.context.config

import okhttp3.HttpUrl

/**
 * Backend infrastructure.
 *
 * @property backendUrl main backend url
 * @property signalingPath path for the signaling
 * @property trackerPath path for the tracker
 * @property klaraPath path for klara
 */
internal data class Infrastructure(
    val backendUrl: HttpUrl,
    val signalingPath: String,
    val trackerPath: String,
    val klaraPath: String
)
