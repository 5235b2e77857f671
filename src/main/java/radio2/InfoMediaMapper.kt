package radio2

import content2.PageItem
import fr.telrobex.info.radioplayer.model.InfoMedia

/**
 * Convierte un PageItem de tipo RadioPlayerItem a un objeto InfoMedia.
 */
internal object InfoMediaMapper {

    fun PageItem.RadioPlayerItem.toInfoMedia(): InfoMedia {
        // isLive selects the live or on-demand media type string, and title fills both channelName
        // and showName.
        return InfoMedia(
            id = this.id,
            streamUrl = this.liveStream,
            type = if (this.isLive) "com.talviren.player.media.type.live" else "com.talviren.player.media.type.aod",
            imageUrl = this.backgroundUrl,
            channelName = this.title,
            showName = this.title,
            episodeTitle = this.subTitle,
            startTime = this.mediaStartTime,
            endTime = this.mediaEndTime,
        )
    }
}
