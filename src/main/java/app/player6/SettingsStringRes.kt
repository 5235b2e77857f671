package app.player6

import fr.telrobex.apps.info.R

/** The settings panel's strings (SettingsView). */
object SettingsStringRes {
    @JvmField
    val ftv_player_settings_qualite_video_automatique = R.string.ftv_player_settings_qualite_video_automatique
}
