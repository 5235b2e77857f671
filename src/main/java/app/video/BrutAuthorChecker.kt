/*
 * Marks a video as Brut-authored only when its first author's lastname contains "Brut",
 * case-sensitively; a missing author or lastname gives false.
 */
package app.video

import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity

object BrutAuthorChecker {
    fun isBrutAuthored(video: ContentDetailEntity.Video): Boolean =
        video.authors.getOrNull(0)?.lastname?.contains("Brut") == true
}
