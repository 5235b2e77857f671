/*
 * Holds the text, image, time and click action for one countdown card; isOptIn may stay null.
 */
package app.countdown

data class CountDownCardData(
    val backgroundUrl: String? = null,
    val timeStamp: Long,
    val timeStampDescription: String,
    val title: String,
    val subTitle: String,
    val actionTxtOptedIn: String,
    val actionTxtOptedOut: String,
    val onAction: () -> Unit,
    val isOptIn: Boolean? = null
)
