package app.links

import android.net.Uri

object LinkParser {
    private val jsonIdRegex = Regex(pattern = "(\\d+).json")
    private val htmlPageRegex = Regex(pattern = "_(\\d+).html")
    private val digitsRegex = Regex(pattern = "\\d+")

    /**
     * Checks if a URI represents a JSON link
     * @param uri The URI to check
     * @return true if the URI is a JSON link
     */
    fun isJsonUri(uri: String): Boolean {
        return Uri.parse(uri)?.path?.contains(jsonIdRegex) == true
    }

    /**
     * Checks if a URL is a lightbox URL
     * @param url The URL to check
     * @return true if the URL is a lightbox URL
     */
    fun isLightboxUrl(url: String): Boolean {
        return if (UrlChecks.isImageUrl(url)) {
            val lightboxUrl = Uri.parse(url.replace("lightbox://", ""))
            UrlChecks.isValidWebUrl(lightboxUrl.toString())
        } else {
            false
        }
    }

    /**
     * Checks if a URL is a page URL on one of the given domains
     * @param url The URL to check
     * @return true if the URL is a page URL
     */
    fun isPageUrl(url: String?, ftvDomain: String, newFtvDomain: String): Boolean {
        return when {
            url == null -> false;
            else -> {
                val uri = Uri.parse(url);
                if (uri == null) false
                else if (!((uri.host?.contains(ftvDomain) ?: false) || (uri.host?.contains(newFtvDomain) ?: false)))
                    false
                else
                    uri!!.path?.contains(htmlPageRegex) == true;
            }
        }
    }

    /**
     * Get json id from a URI
     * @param uri The URI to parse
     * @return The json id if found, null otherwise
     */
    fun getJsonId(uri: String): Int? {
        return if (isJsonUri(uri))
            // The regex runs on the whole URI string, not just the path. toInt throws
            // NumberFormatException when the digit run exceeds the Int range.
            jsonIdRegex.find(uri)?.groupValues?.getOrNull(index = 1)?.toInt()
        else
            null
    }

    /**
     * Get page id from a URL
     * @param url The URL to extract from
     * @return The page id if found, null otherwise
     */
    fun getPageId(url: String, ftvDomain: String, newFtvDomain: String): Int? {
        return if (isPageUrl(url, ftvDomain, newFtvDomain)) {
            // This takes the first match anywhere in the URL, so an earlier _<digits>.html
            // fragment wins.
            htmlPageRegex.find(url)?.groupValues?.getOrNull(index = 1)?.toInt()
        } else {
            null
        }
    }

    /**
     * Get the target URL from a lightbox URL
     * @param url The lightbox URL
     * @return The target URL if valid, null otherwise
     */
    fun getLightboxTarget(url: String): String? {
        return if (isLightboxUrl(url)) {
            Uri.parse(url.replace("lightbox://", "")).toString()
        } else {
            null
        }
    }

    /**
     * Get the xtor code from a page URL
     * @param url The URL to parse
     * @return The xtor code if found, null otherwise
     */
    fun getXtorCode(url: String, ftvDomain: String): String? {
        // Group 3 holds the xtor value, and groups 1 and 2 hold the scheme and subdomain.
        // ftvDomain is inserted as raw regex text.
        val regex = Regex("^(http|https)://(mobile|www)." + ftvDomain + "/.*_\\d+.html.*#xtor=([\\[A-Za-z0-9-_\\]]+).*$")

        return regex.find(url)?.groupValues?.getOrNull(3)
    }
}
