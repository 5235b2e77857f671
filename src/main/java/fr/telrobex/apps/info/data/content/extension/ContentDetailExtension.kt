/*
 * Turns a content detail into a player media item: the receiver extension picks a header audio
 * from its medias and passes it, with the content's id, description and creation date, to the
 * plain function, which builds the InfoMedia or returns null when no audio is given.
 */
package fr.telrobex.apps.info.data.content.extension

import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.info.radioplayer.model.InfoMedia

fun ContentDetailEntity.toInfoMedia(): InfoMedia? {
    // find keeps only the first header audio, and the safe cast narrows it, so a detail without
    // one yields null.
    return (medias.find { it is MediaEntity.MediaAudio && it.isHeader() } as? MediaEntity.MediaAudio)?.let {
        toInfoMedia(it, id, description, creationDate)
    }
}

fun toInfoMedia(
    audioEntity: MediaEntity.MediaAudio?,
    id: Int,
    description: String?,
    creationDate: Long?
): InfoMedia? {
    return audioEntity?.let {
        // The audio title fills both title and showTitle, and a null description becomes an empty
        // string.
        InfoMedia(
            id = id.toString(),
            mediaUrl = it.url,
            type = "com.talviren.player.media.type.aod",
            title = it.title,
            showTitle = it.title,
            description = description.orEmpty(),
            duration = audioEntity.duration,
            creationDate = creationDate,
            magneothequeId = it.magneothequeId
        )
    }
}
