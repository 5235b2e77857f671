/*
 * Turns manifest updates into script calls. Each method builds the text of a call to
 * Panama.updateMainManifest or Panama.updatePlaylistManifest, passing the encoded manifest URL and
 * then the encoded content, and hands it to CallExecutor.execute. The two methods differ only in
 * the function they name.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma
import okhttp3.HttpUrl

/**
 * Sends updates to Panama for main and playlist manifests
 *
 * @see CallExecutor
 */
@DnaBean
public class ManifestHandler(private val callExecutor: CallExecutor) {

    fun updateMainManifest(manifestUrl: HttpUrl, content: String) {
        callExecutor.execute(buildString {
            append("Panama.updateMainManifest(")
            encodeAndAppendWithComma(manifestUrl.toString())
            encodeAndAppend(content)
            append(");")
        })
    }

    fun updatePlaylistManifest(manifestUrl: HttpUrl, content: String) {
        callExecutor.execute(buildString {
            append("Panama.updatePlaylistManifest(")
            encodeAndAppendWithComma(manifestUrl.toString())
            encodeAndAppend(content)
            append(");")
        })
    }
}
