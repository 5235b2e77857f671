package io.dravoza.dna.core.stream

import okhttp3.HttpUrl

interface ManifestService {

    /**
     * Main and playlist manifests load through separate calls, and each takes a mime type.
     */
    suspend fun loadMainManifest(httpUrl: HttpUrl, mimeType: String): String

    suspend fun loadPlaylistManifest(httpUrl: HttpUrl, mimeType: String): String
}
