/*
 * Builds the session metadata for a PlayableItem and pairs it with the item as a ProviderItem.
 * buildMetadata takes one of two paths depending on whether the item carries live data: without it
 * the item's own texts and art are copied as they are; with it the display texts come from the
 * live data, art goes through the fallback chains in the companion, and three live timing values
 * are added. On both paths the notification keys come from NotificationTextProvider, whose
 * resolvers try a notification-specific field first, then live values, then the item's own field.
 */
package app.browse.model

import android.support.v4.media.MediaMetadataCompat
import app.util5.toMillis

internal class MediaMetadataMapper {

  /**
   * Art resolvers called only from the live branch of buildMetadata; each prefers the live program
   * art, then the live track art, then the item's art.
   */
  companion object ArtworkFallbacks {

    /**
     * Returns an empty string rather than null when nothing matches, e.g. live art "" and track
     * art "t.png" give "t.png", and all three empty give "".
     */
    private fun resolveArt(from: PlayableItem): String? = when {
      from.liveData != null && !from.liveData.artUri.isNullOrEmpty() ->
        from.liveData.artUri
      from.liveData != null && !from.liveData.trackArtUri.isNullOrEmpty() ->
        from.liveData.trackArtUri
      !from.artUri.isNullOrEmpty() ->
        from.artUri
      else -> ""
    }

    /**
     * Same order as resolveArt, applied to the large artwork fields.
     */
    private fun resolveLargeArt(from: PlayableItem): String? = when {
      from.liveData != null && !from.liveData.artLargeUri.isNullOrEmpty() ->
        from.liveData.artLargeUri
      from.liveData != null && !from.liveData.trackArtLargeUri.isNullOrEmpty() ->
        from.liveData.trackArtLargeUri
      !from.artLargeUri.isNullOrEmpty() ->
        from.artLargeUri
      else -> ""
    }
  }

  /**
   * Each resolver takes the first non-null, non-empty value in its chain and falls back to an
   * empty string, so the notification keys are always written as strings; when liveData is null
   * the live steps are skipped.
   */
  object NotificationTextProvider {
    fun resolveContentTitle(from: PlayableItem): String? =
      when {
        // A notification-specific title overrides everything, including live data.
        !from.notificationContentTitle.isNullOrEmpty() -> from.notificationContentTitle.toString()
        from.liveData != null && !from.liveData.title.isNullOrEmpty() ->
          from.liveData.title
        from.liveData != null && !from.liveData.trackTitle.isNullOrEmpty() ->
          from.liveData.trackTitle
        !from.title.isNullOrEmpty() -> from.title
        else -> ""
      }

    /**
     * Text chain: notification text, live description, live track album, then the item
     * description.
     */
    fun resolveContentText(from: PlayableItem): String? =
      when {
        !from.notificationContentText.isNullOrEmpty() -> from.notificationContentText.toString()
        from.liveData != null && !from.liveData.description.isNullOrEmpty() ->
          from.liveData.description
        from.liveData != null && !from.liveData.trackAlbum.isNullOrEmpty() ->
          from.liveData.trackAlbum
        !from.description.isNullOrEmpty() -> from.description
        else -> ""
      }

    /**
     * Sub text chain: notification sub text, live subtitle, live track artist, then the item
     * subtitle.
     */
    fun resolveSubText(from: PlayableItem): String? =
      when {
        !from.notificationSubText.isNullOrEmpty() -> from.notificationSubText.toString()
        from.liveData != null && !from.liveData.subtitle.isNullOrEmpty() ->
          from.liveData.subtitle
        from.liveData != null && !from.liveData.trackArtist.isNullOrEmpty() ->
          from.liveData.trackArtist
        !from.subtitle.isNullOrEmpty() -> from.subtitle
        else -> ""
      }

    /**
     * Unlike the companion's art chain, a notification art value on the item takes priority over
     * live artwork.
     */
    fun resolveArtUri(from: PlayableItem): String? =
      when {
        !from.notificationArtUri.isNullOrEmpty() ->
          from.notificationArtUri
        from.liveData != null && !from.liveData.artUri.isNullOrEmpty() ->
          from.liveData.artUri
        from.liveData != null && !from.liveData.trackArtUri.isNullOrEmpty() ->
          from.liveData.trackArtUri
        !from.artUri.isNullOrEmpty() ->
          from.artUri
        else -> ""
      }
  }

  fun createItem(from: PlayableItem): ProviderItem {
    val metadata = buildMetadata(from)
    return ProviderItem(from, metadata)
  }

  /*
   * Builds the session metadata of an item; live data, when present, takes the place
   * of the item's own texts and artwork and adds the live timing values.
   */
  fun buildMetadata(from: PlayableItem): MediaMetadataCompat {
    // Uuid, media id, type and duration are written the same way on both paths; in the live branch
    // the display title, subtitle and description come straight from the live data with no
    // fallback to the item, even when they are empty.
    return when (from.liveData) {
      // Without live data, null art fields are written as they are, while the notification art key
      // still gets the resolver's empty-string fallback; the live timing keys are absent from this
      // branch.
      null ->
        MediaMetadataCompat.Builder()
          .putString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID", from.uuid)
          .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, from.mediaId)
          .putLong("com.talviren.player.data.item.METADATA_KEY_MEDIA_TYPE", from.source.type.toLong())
          .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, from.artUri)
          .putString("com.talviren.player.data.item.METADATA_KEY_ART_LARGE_URI", from.artLargeUri)
          .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, from.title)
          .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, from.subtitle)
          .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, from.description)
          .putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            from.title
          )
          .putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            from.subtitle
          )
          .putLong(
            MediaMetadataCompat.METADATA_KEY_DURATION,
            from.source.startMs.toMillis()
          )

          // Notification metadata
          .putString(
            "com.talviren.player.notification.CONTENT_TITLE",
            NotificationTextProvider.resolveContentTitle(from)
          )
          .putString(
            "com.talviren.player.notification.CONTENT_TEXT",
            NotificationTextProvider.resolveContentText(from)
          )
          .putString(
            "com.talviren.player.notification.SUB_TEXT",
            NotificationTextProvider.resolveSubText(from)
          )
          .putString(
            "com.talviren.player.notification.ART_URI",
            NotificationTextProvider.resolveArtUri(from)
          )
          .build()

      else ->
        MediaMetadataCompat.Builder()
          .putString("com.talviren.player.data.item.METADATA_KEY_ITEM_UUID", from.uuid)
          .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, from.mediaId)
          .putLong("com.talviren.player.data.item.METADATA_KEY_MEDIA_TYPE", from.source.type.toLong())
          .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, resolveArt(from))
          .putString("com.talviren.player.data.item.METADATA_KEY_ART_LARGE_URI", resolveLargeArt(from))
          .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, from.liveData.title)
          .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, from.liveData.subtitle)
          .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, from.liveData.description)
          .putString(
            MediaMetadataCompat.METADATA_KEY_TITLE,
            from.liveData.title
          )
          .putString(
            MediaMetadataCompat.METADATA_KEY_ARTIST,
            from.liveData.subtitle
          )
          .putLong(
            MediaMetadataCompat.METADATA_KEY_DURATION,
            from.source.startMs.toMillis()
          )
          .putString(
            "com.talviren.player.notification.CONTENT_TITLE",
            NotificationTextProvider.resolveContentTitle(from)
          )
          .putString(
            "com.talviren.player.notification.CONTENT_TEXT",
            NotificationTextProvider.resolveContentText(from)
          )
          .putString(
            "com.talviren.player.notification.SUB_TEXT",
            NotificationTextProvider.resolveSubText(from)
          )
          .putString(
            "com.talviren.player.notification.ART_URI",
            NotificationTextProvider.resolveArtUri(from)
          )
          .putLong("com.talviren.player.data.live.START_TIME_IN_SEC", from.liveData.startTimeInSec)
          .putLong("com.talviren.player.data.live.END_TIME_IN_SEC", from.liveData.endTimeInSec)
          .putLong("com.talviren.player.data.live.DELTA_TIME_IN_SEC", from.liveData.deltaTimeInSec)
          .build()
    }
  }
}
