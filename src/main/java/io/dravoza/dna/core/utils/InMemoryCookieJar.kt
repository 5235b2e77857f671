/*
 * Keeps OkHttp cookies in a map keyed by name, domain and path, so a response cookie replaces any
 * stored cookie with the same three values. loadForRequest filters at read time and removes
 * nothing. Entries last only as long as the instance.
 */
package io.dravoza.dna.core.utils

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar : CookieJar {
    private val cookieStore = mutableMapOf<CookieKey, Cookie>()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // expiresAt is in epoch milliseconds, so it is compared directly with currentTimeMillis. A
        // cookie expiring at exactly this moment is left out.
        val removeTime = System.currentTimeMillis()
        return if(cookieStore.isNotEmpty()) {
            cookieStore.values
                    .filter { it.expiresAt > removeTime && it.matches(url)}
                    .toList()
        } else {
            emptyList()
        }
    }

    /**
     * A cookie with a past expiry still overwrites its key. loadForRequest then filters it out,
     * and this is how a server's deletion takes effect.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach {
            val key = CookieKey(it)
            cookieStore[key] = it
        }
    }

    /**
     * Identity of a stored cookie. Value, expiry and flags take no part, so cookies that differ
     * only in those replace one another.
     */
    class CookieKey(cookie: Cookie) {
        private val name = cookie.name
        private val domain = cookie.domain
        private val path = cookie.path

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CookieKey

            if (name != other.name) return false
            if (domain != other.domain) return false
            if (path != other.path) return false

            return true
        }

        override fun hashCode(): Int {
            // Hashes the same three fields that equals compares, keeping the two consistent for
            // map lookups.
            var result = name.hashCode()
            result = 31 * result + domain.hashCode()
            result = 31 * result + path.hashCode()
            return result
        }
    }
}
