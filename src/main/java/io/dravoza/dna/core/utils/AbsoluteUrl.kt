/*
 * Rewrites an absolute URL as its path followed by a query parameter that carries the
 * percent-encoded origin prefix. reverseWithStringBuilder scans for the third slash and a '?',
 * copies the path, and picks the query separator. It then passes the prefix to
 * encodeWithStringBuilder. Both functions append into a StringBuilder supplied by the caller.
 */
package io.dravoza.dna.core.utils

object AbsoluteUrl {
    const val DNA_REDIRECTION_QUERY = "dnaOrigin"

    private const val firstQueryParameter = "?$DNA_REDIRECTION_QUERY="
    /**
     * Chosen when the path already has a query; the separator is written as the HTML entity &amp;
     * rather than a bare '&'.
     */
    private const val newQueryParameter = "&amp;$DNA_REDIRECTION_QUERY="
    private const val lookup = "0123456789ABCDEF"

    fun encodeWithStringBuilder(sb: StringBuilder, string: String, start: Int, end: Int) {
        for (i in start until end) {
            with(string[i]) {
                // These are the RFC 3986 unreserved characters, which are copied unchanged;
                // everything else becomes %XY.
                if (this in '0'..'9' || this in 'a'..'z' || this in 'A'..'Z' || this == '~' || this == '.' || this == '-' || this == '_')
                    sb.append(this)
                else {
                    sb.append('%')
                    // The high nibble comes first, then the low one: ':' (0x3A) becomes "%3A" and
                    // '/' (0x2F) becomes "%2F".
                    sb.append(lookup[(this.toInt() and 0xf0) shr 4])
                    sb.append(lookup[this.toInt() and 0xf])

                }
            }
        }
    }

    // Appends the path part (from the third slash on), then the encoded origin as a query parameter.
    fun reverseWithStringBuilder(sb: StringBuilder, string: String, start: Int, end: Int) {
        var pathStartIndex = 0
        var slashCount = 0
        var containsQuery = false
        loop@ for (i in start until end) {
            when (string[i]) {
                '/' -> {
                    slashCount++
                    if (slashCount == 3) {
                        pathStartIndex = i
                    }
                }
                '?' -> {
                    containsQuery = true
                    break@loop
                }
            }
        }
        // With fewer than three slashes before any '?', pathStartIndex stays 0. The copy then
        // starts at index 0, and the encoded range start until 0 is empty.
        string.copyInto(sb, pathStartIndex, end)
        sb.append(if (containsQuery) newQueryParameter else firstQueryParameter)
        encodeWithStringBuilder(sb, string, start, pathStartIndex)
    }
}
