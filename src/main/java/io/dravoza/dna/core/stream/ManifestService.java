package io.dravoza.dna.core.stream;

import coroutines.Continuation;

import okhttp3.HttpUrl;

public interface ManifestService {

    /**
     * Main and playlist manifests load through separate calls, and each takes a mime type.
     */
    Object loadMainManifest(HttpUrl httpUrl, String mimeType, Continuation<? super String> continuation);

    Object loadPlaylistManifest(HttpUrl httpUrl, String mimeType, Continuation<? super String> continuation);
}
