/*
 * Supplies the ftv_player_live_label colour as an Int, resolved through ContextCompat.getColor on
 * the held Context at every call.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import androidx.core.content.ContextCompat
import app.player.resources.ColorResources

internal class LiveLabelColorProvider(private val context: Context) : () -> Int {
    override fun invoke() = ContextCompat.getColor(context, ColorResources.ftv_player_live_label)
}
