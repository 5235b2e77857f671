/*
 * Models each kind of media an item can carry as one sealed hierarchy, so a when over Media is
 * exhaustive without an else branch. Common fields live on the base class with private setters and
 * default to zero, null or false. Each subclass holds its own constructor data, and failures are
 * carried as a Media value too.
 */
package fr.telrobex.apps.info.data.entity.media

sealed class Media {

    /**
     * Data class equality and hashCode use only constructor properties, so two media that differ
     * only in these base fields compare equal.
     */
    var mediaId: Int = 0
        private set

    var type: String? = null
        private set

    var title: String? = null
        private set

    var isInHeader: Boolean = false
        private set

    var isThumbnail: Boolean = false
        private set

    data class MediaImage(
            val description: String?,
            val copyright: String?,
            val legend: String?,
            val width: Int,
            val height: Int,
            val url: String
    ) : Media()

    data class MediaAudio(
            val url: String,
            val duration: Long,
            val magnetothequeId: String,
            val businessReference: String,
            val diffusionId: String
    ) : Media()

    /**
     * This nested sealed level lets code match MediaVideo for the shared video fields, or match
     * either concrete form.
     */
    sealed class MediaVideo : Media() {

        var isEmbedded: Boolean = false
            private set

        var description: String? = null
            private set

        var copyright: String? = null
            private set

        data class MediaVideoNative(
                val sourceId: String,
                val url: String,
                val thumbnailUrl: String
        ) : MediaVideo()

        data class MediaVideoEmbedded(
                val embedHtml: String?
        ) : MediaVideo()
    }

    data class MediaSlideShow(
            val images: List<MediaImage>?
    ) : Media()

    data class MediaLiveText(
            val liveId: Int,
            val url: String,
            val hashtag: String
    ) : Media()

    data class MediaError(
            val exception: Exception,
            val message: String
    ) : Media()

    data class MediaVideoTv(
            val sourceId: String?,
            val catchupId: String?,
            val duration: Long
    ) : Media()

}
