/*
 * A coroutine context element that carries the fixed router URL and a backend URL that can be
 * replaced at runtime. It is looked up in a coroutine context through its Key companion.
 */
package io.dravoza.dna.core.context

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.addPathSegment
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class DnaCoroutineContext(val routerUrl: HttpUrl) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<DnaCoroutineContext>

    private val _backendUrl = AtomicReference<HttpUrl>()
    val backendUrl: HttpUrl
        get() {
            return _backendUrl.get()
        }

    val dataUrl: HttpUrl
        get() {
            return routerUrl
        }

    /**
     * A value starting with "http" is parsed as is. A value starting with "//" gets "https:"
     * prepended. Anything else, such as "zone-a", is added to routerUrl as a path segment. An
     * unparsable absolute value throws NullPointerException through the non-null assertion.
     */
    fun updateAvailabilityZone(path: String) {
        Logger.log(LogLevel.DEBUG, LogScope.BACKEND) { "[BACKEND] AvailabilityZone -> $path" }
        when {
            path.startsWith("http") -> _backendUrl.set(path.toHttpUrlOrNull()!!)
            path.startsWith("//") -> _backendUrl.set("https:$path".toHttpUrlOrNull()!!)
            else -> _backendUrl.set(routerUrl.addPathSegment(path))
        }
    }
}
