/*
 * Handles DASH manifests by starting the rewrite in a child coroutine while the optional handler
 * receives the raw, unrewritten content, then returns the rewritten text. Handler exceptions go to
 * handleException, so they never replace the result. After close drops the handler, loads only
 * rewrite. Main and playlist loads differ only in which handler method is called.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestRewriter
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.HttpUrl

@DnaBean(disposable = false)
class DashManifestService(private var manifestHandler: ManifestHandler?,
                          internal val manifestRewriter: ManifestRewriter
) : ManifestService, AutoCloseable {

    override fun close() {
        manifestHandler = null
    }

    override suspend fun loadMainManifest(url: HttpUrl, manifestContent: String): String {
        return coroutineScope {
            // It is started before the handler call so it can run alongside it, and coroutineScope
            // waits for it and passes on any failure.
            val manifestJob = async { manifestRewriter.rewrite(manifestContent) }

            manifestHandler?.run {
                try {
                    updateMainManifest(url, manifestContent)
                } catch (ex: Exception) {
                    handleException(ex)
                }
            }

            manifestJob.await()
        }
    }

    override suspend fun loadPlaylistManifest(url: HttpUrl, manifestContent: String): String {
        return coroutineScope {
            val manifestJob = async { manifestRewriter.rewrite(manifestContent) }

            manifestHandler?.run {
                try {
                    updatePlaylistManifest(url, manifestContent)
                } catch (ex: Exception) {
                    handleException(ex)
                }
            }

            manifestJob.await()
        }
    }
}
