package radio2

import content2.PageItem
import fr.telrobex.info.radioplayer.model.InfoMedia

/**
 * Convierte un PageItem de tipo RadioPlayerItem a un objeto InfoMedia.
 */
internal object InfoMediaMapper {

    fun PageItem.RadioPlayerItem.toInfoMedia(): InfoMedia {
        // isLive selects the live or on-demand media type string, and title fills the channel name
        // (name) and the show titles.
        return InfoMedia(
            mediaId = this.id,
            mediaSource = this.liveStream,
            mediaType = if (this.isLive) "com.talviren.player.media.type.live" else "com.talviren.player.media.type.aod",
            mediaArtUri = this.backgroundUrl,
            name = this.title,
            mediaTitle = this.title,
            mediaDisplayedTitle = this.title,
            mediaDisplayedSubTitle = this.subTitle,
            mediaStartTime = this.mediaStartTime,
            mediaEndTime = this.mediaEndTime,
        )
    }
}
