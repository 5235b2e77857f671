/*
 * Pairs a reporting mode string with an AdsParams value in one data object.
 */
package app.dai

data class DaiRequestBody(
    val reportingMode: String,
    val adsParams: AdsParams,
)
