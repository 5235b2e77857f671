/*
 * Immutable media item description in which only title is non-null; toString labels its output
 * DataDto and prints uuid as itemUUid.
 */
package app.media

data class MediaData(
    val uuid: String?,
    val mediaId: String?,
    val duration: Long?,
    val title: CharSequence,
    val subtitle: CharSequence?,
    val artUri: String?
) {
    override fun toString(): String =
        "DataDto(itemUUid=$uuid, mediaId=$mediaId, duration=$duration, title=$title, subtitle=$subtitle, artUri=$artUri)"
}
