package player.ext

import app.player.resources.PlayerDrawableIds
import app.player.track.AudioTrack

/** Returns the selector icon resource for this audio track, or null if none. */
internal fun AudioTrack.getSelectorIcon(): Int? {
    // Tracks without a language code, or with an unlisted one, get no selector icon.
    val role = lang ?: return null
    return when (role) {
        "qgs", "qsm" -> PlayerDrawableIds.ftv_player_ic_sme_selector
        "qad", "qgd", "qtz" -> PlayerDrawableIds.ftv_player_ic_ad_selector
        else -> null
    }
}
