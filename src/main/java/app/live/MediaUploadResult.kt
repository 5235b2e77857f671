package app.live

/** The outcome of a photo upload to the live API. */
data class MediaUploadResult(
    val success: Boolean
)
