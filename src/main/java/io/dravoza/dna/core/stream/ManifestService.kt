package io.dravoza.dna.core.stream

import okhttp3.HttpUrl

interface ManifestService {

    /**
     * Main and playlist manifests load through separate calls; each takes the manifest as fetched
     * and returns it rewritten for the player.
     */
    suspend fun loadMainManifest(url: HttpUrl, manifestContent: String): String

    suspend fun loadPlaylistManifest(url: HttpUrl, manifestContent: String): String
}
