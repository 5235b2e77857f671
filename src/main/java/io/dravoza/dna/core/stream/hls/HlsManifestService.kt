/*
 * Rewrites HLS main and playlist manifests through injected processors and passes the unmodified
 * content to an optional handler on the main dispatcher. Each load call runs the rewrite and the
 * handler notification as two children of one coroutineScope. The call returns the rewritten text
 * only after both have finished, and a failure in the rewrite cancels the pending notification.
 * After close drops the handler, loads still rewrite but no longer notify.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.stream.ManifestHandler
import io.dravoza.dna.core.stream.ManifestService
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

@DnaBean(disposable = false)
class HlsManifestService(
        private var manifestHandler: ManifestHandler?,
        private val mainManifestProcessor: ManifestProcessor,
        private val playlistManifestProcessor: ManifestProcessor
) : ManifestService, AutoCloseable {

    /**
     * Later loads find the handler null and skip the notification.
     */
    override fun close() {
        manifestHandler = null
    }

    // The message is only built when debug logging is enabled
    private inline fun logDebug(message: () -> String) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, message(), null, arrayOf(LogScope.MISC))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
    }

    override suspend fun loadMainManifest(url: HttpUrl, manifestContent: String): String {
        return coroutineScope {
            val resultDeferred: Deferred<String> = async {
                logDebug { "[MANIFEST] Start main manifest rewriting -> $url" }
                logDebug { "[MANIFEST] original -> $manifestContent" }
                mainManifestProcessor.processManifest(manifestContent).also { result ->
                    logDebug { "[MANIFEST] End main manifest rewriting -> $url" }
                    logDebug { "[MANIFEST] final -> $result" }
                }
            }
            // The handler receives the original content, not the rewritten result, and its
            // exceptions go to handleException so they do not cancel the scope and the rewrite.
            launch(Dispatchers.Main) {
                manifestHandler?.also {
                    try {
                        it.updateMainManifest(url, manifestContent)
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            }
            // The scope also waits for the launched notification before this value is returned.
            resultDeferred.await()
        }
    }

    override suspend fun loadPlaylistManifest(url: HttpUrl, manifestContent: String): String {
        return coroutineScope {
            val resultDeferred: Deferred<String> = async {
                logDebug { "[MANIFEST] Start playlist manifest rewriting -> $url" }
                logDebug { "[MANIFEST] original -> $manifestContent" }
                playlistManifestProcessor.processManifest(manifestContent).also { result ->
                    logDebug { "[MANIFEST] End playlist manifest rewriting -> $url" }
                    logDebug { "[MANIFEST] final -> $result" }
                }
            }
            // Same pattern as the main manifest: the original content goes to
            // updatePlaylistManifest on the main dispatcher, and exceptions are caught.
            launch(Dispatchers.Main) {
                manifestHandler?.also {
                    try {
                        it.updatePlaylistManifest(url, manifestContent)
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            }
            resultDeferred.await()
        }
    }
}
