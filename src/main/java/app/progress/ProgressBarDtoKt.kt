/*
 * Attaches a progress object to a ProgressBar through its view tag.
 */
package app.progress

import app.playback3.PlaybackMedia
import app.playback3.ProgressAodDto
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.radio.binder.view.ProgressBar

fun ProgressBar.getProgressDto(): ProgressAodDto? {
    // Returns null when no tag is stored or the stored object is not a ProgressAodDto.
    return this.getTag(R.id.tag_progress_bar_dto) as? ProgressAodDto
}

fun ProgressBar.setProgressDto(progressDto: PlaybackMedia) {
    this.setTag(R.id.tag_progress_bar_dto, progressDto)
}
