/*
 * Turns a PlayableItem into a playable browser MediaItem. buildMediaItem checks its inputs, forms
 * the media id from the root path (joined with the item's browsing path by joinPaths when asked)
 * plus the item's mediaId, and fills the description from caller overrides or the item's own
 * fields. putMediaExtras writes the item's identity, source, timing and cast values into the
 * Bundle carried by the description, and parseImageUri supplies the default icon.
 */
package app.browse.model

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import app.browse.model.MediaSource2.LocalSource
import app.browse.model.MediaSource2.OffsetSource
import app.browse.model.MediaSource2.PositionedSource
import app.util5.toMillis
import com.google.android.gms.cast.MediaMetadata
import playback.session.isTimeshift

internal object MediaItemMapper {

  fun buildMediaItem(
    rootPath: String,
    from: PlayableItem,
    appendBrowsingPath: Boolean = false,
    title: String? = null,
    subtitle: String? = null,
    description: String? = null,
    iconUri: Uri? = null,
    extras: Bundle? = null
  ): MediaItem {
    // Both checks run before anything is built, so an empty mediaId or root path throws
    // IllegalArgumentException instead of producing an item with an unusable id.
    if (from.mediaId.isEmpty()) {
      throw IllegalArgumentException("mediaId was empty")
    }
    if (rootPath.isEmpty()) {
      throw IllegalArgumentException("rootPath was empty")
    }
    var path = rootPath
    // With the flag set, root "/root/" and browsing path "/music" give "/root/music/", so mediaId
    // "42" becomes "/root/music/42"; without it the root is used as given and no separator is
    // added.
    if (appendBrowsingPath) {
      path = path.joinPaths(from.browsingPath)
    }
    // Each non-null argument replaces the matching item field, and the extras receive the same
    // prefix used in the media id.
    val description = MediaDescriptionCompat.Builder()
      .setMediaId(path.plus(from.mediaId))
      .setTitle(title ?: from.title)
      .setSubtitle(subtitle ?: from.subtitle)
      .setDescription(description ?: from.description)
      .setMediaUri(Uri.parse(from.source.path))
      .setIconUri(iconUri ?: from.parseImageUri())
      .setExtras(path.putMediaExtras(from, extras))
      .build()
    return MediaItem(description, FLAG_PLAYABLE)
  }

  /**
   * Null or empty art yields null, and any exception thrown while parsing is turned into null as
   * well.
   */
  fun PlayableItem.parseImageUri(): Uri? =
    artUri?.takeIf { it.isNotEmpty() }
      ?.let {
        try {
          Uri.parse(it)
        } catch (e: Exception) {
          null
        }
      }

  /**
   * The receiver is the browsing prefix. A passed bundle is filled in place and returned, so the
   * caller's bundle holds these keys afterwards; otherwise a new one is created.
   */
  fun String.putMediaExtras(from: PlayableItem, extras: Bundle?): Bundle {
    val root = this
    val mediaExtras = extras ?: Bundle()
    mediaExtras.putString("desc.extra.parent.media.browser.id", root)
    mediaExtras.putString("desc.extra.item.uuid", from.uuid)
    mediaExtras.putString("desc.extra.media.id", from.mediaId)
    mediaExtras.putInt("desc.extra.media.type", from.source.type)
    mediaExtras.putLong("desc.extra.media.duration", from.source.startMs.toMillis())
    if (from.source.type.isTimeshift()) {
      mediaExtras.putLong(
        "desc.extra.media.start.time",
        from.liveData?.startTimeInSec.toMillis()
      )
    } else {
      mediaExtras.putLong("desc.extra.media.start.time", from.source.durationMs.toMillis())
    }
    mediaExtras.putString("desc.extra.media.ad.media.type", from.source.adMediaType)
    mediaExtras.putString("desc.extra.media.ad.station.id", from.source.extra.orEmpty())
    // The item's own extras are merged after the standard keys, so its entries with the same names
    // override them, while every key written below overrides the item's extras in turn.
    from.extras?.takeIf { !it.isEmpty }?.run {
      mediaExtras.putAll(from.extras)
    }
    if (from.source is OffsetSource) {
      mediaExtras.putLong(
        "desc.extra.media.timeshift.start.time",
        from.source.offsetMs.toMillis()
      )
    }
    if (from.source is PositionedSource) {
      mediaExtras.putString("desc.extra.timeshiftable.url", from.source.label)
      mediaExtras.putLong(
        "desc.extra.timeshiftable.max.seekable.time",
        from.source.positionMs
      )
    }

    mediaExtras.putInt("desc.cast.media.type", 0)
    if (from.source is LocalSource) {
      mediaExtras.putString("desc.cast.media.uri", from.source.filePath)
    } else {
      mediaExtras.putString("desc.cast.media.uri", from.source.path)
    }

    when {
      // The first non-empty value wins: cast image, then large art, then art; when all are null or
      // empty no cast image key is written.
      !from.castImageUri.isNullOrEmpty() ->
        mediaExtras.putString("desc.cast.image.uri", from.castImageUri)

      !from.artLargeUri.isNullOrEmpty() ->
        mediaExtras.putString("desc.cast.image.uri", from.artLargeUri)

      !from.artUri.isNullOrEmpty() ->
        mediaExtras.putString("desc.cast.image.uri", from.artUri)
    }
    when {
      !from.castTitle.isNullOrEmpty() ->
        mediaExtras.putString(
          MediaMetadata.KEY_TITLE,
          from.castTitle
        )

      from.title.isNotBlank() ->
        mediaExtras.putString(MediaMetadata.KEY_TITLE, from.title)
    }

    when {
      !from.castSubtitle.isNullOrEmpty() ->
        mediaExtras.putString(
          MediaMetadata.KEY_SUBTITLE,
          from.castSubtitle
        )

      !from.subtitle.isNullOrEmpty() ->
        mediaExtras.putString(MediaMetadata.KEY_SUBTITLE, from.subtitle)
    }
    if (!from.castArtist.isNullOrEmpty()) {
      mediaExtras.putString(
        MediaMetadata.KEY_ARTIST,
        from.castArtist
      )
    }
    // A release time of zero or less counts as unset and the key is left out.
    if (from.castReleaseTimeSec > 0) {
      mediaExtras.putLong(
        MediaMetadata.KEY_RELEASE_DATE,
        from.castReleaseTimeSec
      )
    }
    return mediaExtras
  }

  /**
   * Drops one leading slash from the added path when the receiver already ends with one, and
   * always leaves a trailing slash, e.g. "/a/" plus "/b" gives "/a/b/"; with no slash on either
   * side of the junction none is inserted.
   */
  fun String.joinPaths(path: String): String {
    val root = this
    val builder = StringBuilder(root)
    if (root.endsWith("/") && path.startsWith("/")) {
      builder.append(path.substring(1))
    } else {
      builder.append(path)
    }
    if (!builder.toString().endsWith("/")) {
      builder.append("/")
    }
    return builder.toString()
  }
}
