package networkrequest

/** A page that the content detail fetches as it stands online (its address), sent with the device's SDK level. */
data class ContentRequest(val url: String, val sdkVersion: Int)
