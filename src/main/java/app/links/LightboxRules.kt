package app.links

/**
 * Check if a media thumb should open the lightbox
 * @param url The thumbnail URL
 * @param flag Non-zero opens the lightbox whatever the URL
 * @param lightbox The lightbox value (can be Boolean or Int)
 * @return true if the lightbox should be opened
 */
fun shouldOpenLightbox(
    url: String?,
    flag: Int,
    lightbox: Any?,
    host: String,
    newHost: String
): Boolean {
    // Null and empty URLs both count as having no URL.
    val hasUrl = url?.isNotEmpty() == true
    val isPageUrl = hasUrl && LinkParser.isPageUrl(url, host, newHost)
    val isLightboxUrl = hasUrl && LinkParser.isLightboxUrl(url)

    // A falsy lightbox value always returns false, whatever the flag or URL.
    return isTruthy(lightbox) && (flag != 0 || isPageUrl || isLightboxUrl)
}

/**
 * Helper function to handle truthy values (similar to JavaScript)
 * @param value The value to check
 * @return true if the value is considered truthy
 */
fun isTruthy(value: Any?): Boolean {
    // Only Boolean true and Int 1 are truthy. Other Ints, Longs, Strings and null are false.
    return when (value) {
        is Boolean -> value
        is Int -> value == 1
        else -> false
    }
}
