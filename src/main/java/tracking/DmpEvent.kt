package tracking

import okhttp3.logging.HttpLoggingInterceptor

/**
 * The DMP's settings: the API key id and secret, the publisher, this device's id and the HTTP log
 * level.
 */
data class DmpEvent(
    val key: String,
    val id: String,
    val publisher: String,
    val deviceId: String?,
    val level: HttpLoggingInterceptor.Level,
    val userAgent: String? = null
) {
    fun logLevel(): HttpLoggingInterceptor.Level = level

    fun userAgent(): String? = userAgent
}
