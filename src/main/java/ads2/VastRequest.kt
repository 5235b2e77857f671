package ads2

import android.net.Uri

/**
 * Parameters used to build the VAST request url.
 *
 * @param baseUrl base url to build the source url for vast runner media source
 * @param gdpr 1 to sent gdpr consent 0 otherwise
 * @param gdprConsent gdpr consent
 * @param acceptLanguage language type
 * @param bitrate to config vast runner request url
 * @param apiKey for the vast runner request url
 * @param deviceId id for the vast runner request url
 */
class VastRequest(
    val userAgent: String,
    val baseUrl: String,
    val apiKey: String,

    var deviceId: String? = null,
    var gdprConsent: String? = null,

    private val protocolPath: String = "vast",
    private val vastVersion: String = "3.0/",
    private val acceptLanguage: String = "fr-FR",
    private val bitrate: Int = 128,
    private val audioFormat: String = "mp3",
    private val placement: String = "preroll",
    private val gdpr: Int = 1
) {
    /**
     * Returns null when product, stationId or deviceId is null or empty; otherwise builds the url
     * from baseUrl.
     */
    fun buildUri(product: String?, stationId: String?): Uri? {
        if (product.isNullOrEmpty() || stationId.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
            return null
        }

        val baseUri = Uri.parse(baseUrl)

        val builtUriBuilder = Uri.Builder()
            .scheme(baseUri.scheme)
            .authority(baseUri.authority)

        // Keeps any path already in baseUrl, so protocolPath and vastVersion are appended after
        // it.
        val path = baseUri.path
        path?.let { builtUriBuilder.path(it) }

        builtUriBuilder.appendPath(protocolPath)
            .appendEncodedPath(vastVersion)
            .appendQueryParameter("deviceid", deviceId)
            .appendQueryParameter("stationid", stationId)
            .appendQueryParameter("apikey", apiKey)
            .appendQueryParameter("placement", placement)
            .appendQueryParameter("accept-language", acceptLanguage)
            .appendQueryParameter("bitrate", bitrate.toString())
            .appendQueryParameter("audioformat", audioFormat)
            .appendQueryParameter("product", product)
            .appendQueryParameter("useragent", userAgent)
            .appendQueryParameter("gdpr", gdpr.toString())

        // gdpr_consent is added only when a consent string is set, while gdpr is always sent.
        gdprConsent?.let {
            builtUriBuilder.appendQueryParameter("gdpr_consent", it)
        }

        return builtUriBuilder.build()
    }

    companion object
}
