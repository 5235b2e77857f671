/*
 * Case-insensitive checks of a header name against accept-encoding, host, set-cookie and
 * x-panama-additional-headers; the last name is also public. The two isNot checks return true for
 * every other name. @JvmStatic lets Java callers use these checks as static methods.
 */
package io.dravoza.dna.core.utils

object HttpHeaderValidator {

    private const val ACCEPT_ENCODING = "accept-encoding"
    private const val HOST = "host"
    private const val SET_COOKIE = "set-cookie"
    const val PANAMA_ADDITIONAL_HEADERS = "x-panama-additional-headers"

    @JvmStatic
    fun isNotAcceptEncoding(headerName: String): Boolean {
        return !ACCEPT_ENCODING.equals(headerName, ignoreCase = true)
    }

    @JvmStatic
    fun isNotHost(headerName: String): Boolean {
        return !HOST.equals(headerName, ignoreCase = true)
    }

    @JvmStatic
    fun isSetCookie(headerName: String): Boolean {
        return SET_COOKIE.equals(headerName, ignoreCase = true)
    }

    @JvmStatic
    fun isPanamaAdditionalHeaders(headerName: String) : Boolean {
        return PANAMA_ADDITIONAL_HEADERS.equals(headerName, ignoreCase = true)
    }
}
