/*
 * Turns each of four media entity kinds into a ContentVideoUiModel through the builder DSL. Each
 * mapper copies the media id and title and passes the caller's ad and author flags through
 * unchanged; the mappers differ only in which identifiers they fill.
 */
package contentvideo

import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity

object ContentVideoUiModelMapper {

    fun fromDirectTv(
        mediaDirectTV: MediaEntity.MediaDirectTV,
        showAds: Boolean,
        isBrutAuthor: Boolean
    ): ContentVideoUiModel = buildContentVideoUiModel {
        id(mediaDirectTV.mediaId)
        title(mediaDirectTV.title)

        // Direct TV sets the catchup and provider ids but no source id.
        catchupId(mediaDirectTV.catchupId)
        providerId(mediaDirectTV.providerId)

        showAds(showAds)
        isBrutAuthor(isBrutAuthor)
    }

    fun fromLiveText(
        mediaLiveText: MediaEntity.MediaLiveText,
        showAds: Boolean,
        isBrutAuthor: Boolean
    ): ContentVideoUiModel = buildContentVideoUiModel {
        id(mediaLiveText.mediaId)
        title(mediaLiveText.title)

        // Live text puts its live id in the providerId field and sets no source or catchup id.
        providerId(mediaLiveText.liveId)

        showAds(showAds)
        isBrutAuthor(isBrutAuthor)
    }

    fun fromVideo(
        mediaVideo: MediaEntity.MediaVideo,
        showAds: Boolean,
        isBrutAuthor: Boolean
    ): ContentVideoUiModel = buildContentVideoUiModel {
        id(mediaVideo.mediaId)
        title(mediaVideo.title)

        providerId(mediaVideo.providerId)
        // Video is the only kind here that sets sourceId.
        sourceId(mediaVideo.sourceId)

        showAds(showAds)
        isBrutAuthor(isBrutAuthor)
    }

    fun fromVideoReplay(
        mediaVideoReplay: MediaEntity.MediaVideoReplay,
        showAds: Boolean,
        isBrutAuthor: Boolean
    ): ContentVideoUiModel = buildContentVideoUiModel {
        id(mediaVideoReplay.mediaId)
        title(mediaVideoReplay.title)

        // Replay sets only the catchup id, leaving provider and source ids to the builder.
        catchupId(mediaVideoReplay.catchupId)

        showAds(showAds)
        isBrutAuthor(isBrutAuthor)
    }
}
