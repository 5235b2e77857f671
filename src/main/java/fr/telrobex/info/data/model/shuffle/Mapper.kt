/*
 * Builds a ShortVideo from a ShortItemResponse, turning missing text fields into empty strings,
 * taking only the first image URL and converting the duration text to whole seconds.
 */
package fr.telrobex.info.data.model.shuffle

import fr.telrobex.info.domain.model.shuffle.ShortVideo

import kotlin.time.Duration

fun ShortItemResponse.toModel(): ShortVideo {
    return ShortVideo(
        title = this.title.orEmpty(),
        videoId = this.id.orEmpty(),
        duration = mapDuration(this.duration),
        description = this.description.orEmpty(),
        author = this.copyright.orEmpty(),
        thumbnail = this.images?.firstOrNull()?.url.orEmpty(),
        date = this.expected_at.orEmpty()
    )
}

private fun mapDuration(duration: String?): Int {
    val durationLong = duration?.let {
        Duration
        .parse(it)
        .inWholeSeconds
    } ?: 1L

    // A null duration and any zero or negative result both give 1, e.g. "PT0S" parses to 0 and
    // maps to 1.
    return if(durationLong > 0)  {
        durationLong.toInt()
    } else {
        1
    }
}
