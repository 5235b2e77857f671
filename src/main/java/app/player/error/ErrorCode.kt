/*
 * Lists every player error with its numeric code and message and four flags: whether it can be
 * recovered, shown and reported, and whether it is critical. Each entry is one shared instance. A
 * write to code, message, canRetry or showCode therefore lasts for the rest of the process, and
 * every later use of that entry sees it.
 */
package app.player.error

/**
 * The player's errors. code, message, canRetry and showCode can be overwritten by a gateway error
 * answer (ContentRetrieverImpl); format builds the exception message from its arguments.
 */
enum class ErrorCode(
    var code: Int,
    var message: String,
    val recoverable: Boolean = false,
    val display: Boolean = true,
    val reportable: Boolean = true,
    /** A critical error stops the preparation of a media; the others are reported and passed. */
    val isCritical: Boolean = true,
) {
    /**
     * Codes are grouped by thousands: 1xxx unknown and codec errors, 2xxx network and HTTP data
     * source, 3xxx gateway answers, 4xxx geolocation, tokenization and video access.
     */
    UnknowError(1000, "Unknown error", isCritical = false),
    VideoUnknowError(1001, "Unknown video error"),
    /**
     * The two codec warnings are the only entries that are neither displayed nor reported; they
     * are also recoverable and not critical.
     */
    CodecAudioWarningError(1100, "Audio codec warning", recoverable = true, display = false, reportable = false, isCritical = false),
    CodecVideoWarningError(1101, "Video codec warning", recoverable = true, display = false, reportable = false, isCritical = false),
    NetworkAccessUnresolvedError(2000, "Network access unresolved", recoverable = true),
    NetworkAccessTimeout(2001, "Network access timeout", recoverable = true, isCritical = false),
    NetworkAccessRedirectError(2002, "Network access redirect error", recoverable = true),
    NetworkAccessUnknownHostError(2003, "Unknown host", recoverable = true, isCritical = false),
    HttpDataSourceExceptionOpen(2100, "Http data source open error", recoverable = true),
    HttpDataSourceExceptionRead(2101, "Http data source read error", recoverable = true),
    HttpDataSourceExceptionClose(2102, "Http data source close error", recoverable = true),
    GatewayUnknownError(3000, "Gateway unknown error"),
    GatewayParseError(3001, "Gateway answer could not be parsed"),
    GatewayTimeoutError(3002, "Gateway timeout", recoverable = true),
    GatewayReturn400Error(3400, "Gateway returned 400"),
    GatewayReturn4xxError(3401, "Gateway returned 4xx"),
    GatewayReturn5xxError(3500, "Gateway returned 5xx", recoverable = true),
    GatewayCustomError(3600, "Gateway error"),
    GeoLocatorInvalidResponseError(4000, "Invalid geolocation answer", isCritical = false),
    TokenizationInvalidResponseError(4100, "Invalid tokenization answer"),
    DrmTokenError(4101, "DRM token error"),
    VideoPathMalformedError(4200, "Malformed video path"),
    VideoAccessTimeoutError(4201, "Video access timeout", recoverable = true),
    VideoAccessPath4xxError(4202, "Video access returned 4xx"),
    VideoAccessPath5xxError(4203, "Video access returned 5xx", recoverable = true),
    VideoSecurityTokenError(4300, "Video security token error"),
    VideoSecurityGeoError(4301, "Video not available in this country");

    /**
     * Both stay null until a value is assigned, since the enum constructor never sets them.
     */
    var canRetry: Boolean? = null
    var showCode: Boolean? = null

    /**
     * Returns message as it stands when read, including any overwrite; no arguments are applied to
     * it.
     */
    val format: String get() = message
}
