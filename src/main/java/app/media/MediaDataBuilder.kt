/*
 * Mutable builder that collects MediaData fields through setters, after which build copies the
 * current values into a new MediaData. The builder keeps its state after build, so a later build
 * also reflects any setters called in between.
 */
package app.media

class MediaDataBuilder {

    private var uuid: String? = null
    private var mediaId: String? = null
    private var duration: Long? = null
    /**
     * Starts as an empty string because MediaData.title is non-null, so build still succeeds when
     * setTitle is never called.
     */
    private var title: CharSequence = ""
    private var subtitle: CharSequence? = null
    private var artUri: String? = null

    fun setUuid(uuid: String?) {
        this.uuid = uuid
    }

    fun setMediaId(mediaId: String?) {
        this.mediaId = mediaId
    }

    fun setDuration(duration: Long?) {
        this.duration = duration
    }

    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun setSubtitle(subtitle: CharSequence?) {
        this.subtitle = subtitle
    }

    fun setArtUri(artUri: String?) {
        this.artUri = artUri
    }

    fun build() =
        MediaData(
            uuid = uuid,
            mediaId = mediaId,
            duration = duration,
            title = title,
            subtitle = subtitle,
            artUri = artUri
        )
}
