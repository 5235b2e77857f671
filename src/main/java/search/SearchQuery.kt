package search

import android.os.Bundle
import android.provider.MediaStore

/**
 * A voice or text search: the free text and, when the caller gave a focus
 * (MediaStore.EXTRA_MEDIA_FOCUS), the field it names.
 */
class SearchQuery(val query: String?, val extras: Bundle?) {
    private val focus: String? = extras?.getString(MediaStore.EXTRA_MEDIA_FOCUS)

    val title: String? get() = extras?.getString(MediaStore.EXTRA_MEDIA_TITLE)
    val album: String? get() = extras?.getString(MediaStore.EXTRA_MEDIA_ALBUM)
    val artist: String? get() = extras?.getString(MediaStore.EXTRA_MEDIA_ARTIST)
    val genre: String? get() = extras?.getString(MediaStore.EXTRA_MEDIA_GENRE)
    val playlist: String? get() = extras?.getString(MediaStore.EXTRA_MEDIA_PLAYLIST)
    val freeText: String? get() = query

    val isTitle: Boolean get() = focus == MediaStore.Audio.Media.ENTRY_CONTENT_TYPE
    val isAlbum: Boolean get() = focus == MediaStore.Audio.Albums.ENTRY_CONTENT_TYPE
    val isArtist: Boolean get() = focus == MediaStore.Audio.Artists.ENTRY_CONTENT_TYPE
    val isGenre: Boolean get() = focus == MediaStore.Audio.Genres.ENTRY_CONTENT_TYPE
    val isPlaylist: Boolean get() = focus == MediaStore.Audio.Playlists.ENTRY_CONTENT_TYPE
    val isFreeText: Boolean get() = focus == null && !query.isNullOrEmpty()
}
