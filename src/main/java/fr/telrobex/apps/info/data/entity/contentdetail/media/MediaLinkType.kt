/*
 * Enumerates media link kinds, each paired with the exact string that names it, such as
 * "video-embed" for VIDEO_EMBED or "mediaDirectTv" for DIRECT_TV.
 */
package fr.telrobex.apps.info.data.entity.contentdetail.media

import fr.telrobex.apps.info.data.content.media.MediaType

enum class MediaLinkType(val type: String) {

    AUDIO("audio"),
    IMAGE("image"),
    VIDEO("video"),
    VIDEO_EMBED("video-embed"),
    VIDEO_REPLAY("video-replay"),
    SLIDESHOW("slideshow"),
    DIRECT_TV("mediaDirectTv"),
    LIVE("live");

    companion object {
        fun getTypeFromValue(value: String?) = MediaType.values().find { it.type == value }
    }
}
