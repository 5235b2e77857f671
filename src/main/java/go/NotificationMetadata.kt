/*
 * Converts session metadata into the few fields the notification shows, and compares instances so
 * the manager can skip reposting unchanged content. fromMetadata reads string extras under fixed
 * keys and substitutes empty strings for missing ones. It returns a default instance when metadata
 * is null. An ad item gets its title wrapped in an ad-specific string resource.
 */
package go

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import fr.telrobex.apps.info.R

/**
 * Holds the metadata currently displayed in the notification.
 */
internal class NotificationMetadata private constructor(
    val mediaId: String? = "__",
    val title: CharSequence = "",
    val contentText: CharSequence = "",
    val subText: CharSequence = "",
    val artUri: String = "",
    val isAd: Boolean = false
) {
    /**
     * Hashes only mediaId, and falls back to the title when mediaId is null. Equal instances share
     * both fields, so this stays consistent with equals.
     */
    override fun hashCode(): Int {
        return mediaId?.hashCode() ?: title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NotificationMetadata) return false

        if (this === other) return true

        return mediaId == other.mediaId
                && title == other.title
                && contentText == other.contentText
                && subText == other.subText
                && artUri == other.artUri
                && isAd == other.isAd
    }

    companion object {
        fun fromMetadata(context: Context, metadata: MediaMetadataCompat?) =
            metadata?.run {
                val isAd = isAdMetadata()

                NotificationMetadata(
                    mediaId = description.mediaId,
                    title =
                    if (isAd) context.getString(
                        R.string.rfplayer_notif_title_with_ad,
                        getString("com.talviren.player.notification.CONTENT_TITLE")
                    )
                    else getString("com.talviren.player.notification.CONTENT_TITLE") ?: "",
                    contentText = getString("com.talviren.player.notification.CONTENT_TEXT") ?: "",
                    subText = getString("com.talviren.player.notification.SUB_TEXT") ?: "",
                    artUri = getString("com.talviren.player.notification.ART_URI") ?: "",
                    isAd = isAd
                )
            } ?: NotificationMetadata()

        /**
         * An item counts as an ad only when the advertisement long is exactly 1.
         */
        fun MediaMetadataCompat.isAdMetadata() = getLong("android.media.metadata.ADVERTISEMENT") == 1L
    }
}
