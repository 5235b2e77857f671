/*
 * Styles an ExoPlayer SubtitleView with white text on the player's default subtitle background at
 * the default text size. When system captioning is enabled, the user's caption style and font
 * scale replace these. readUserStyle and readFontScale each look up CaptioningManager again and
 * return null when it is unavailable. withDefaultBackground supplies the background when the
 * user's style sets none.
 */
package app.subtitle

import android.content.Context
import android.graphics.Color
import android.view.accessibility.CaptioningManager
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import androidx.core.content.ContextCompat
import fr.telrobex.apps.info.R.color as PlayerColors

object SubtitleStyler {

    @JvmStatic
    fun applyCaptionStyle(context: Context, view: SubtitleView?) {
        val defaultBg = ContextCompat.getColor(context, PlayerColors.ftv_player_subtitles_default_background)
        var style = CaptionStyleCompat(Color.WHITE, defaultBg, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null)
        var fractionalTextSize = SubtitleView.DEFAULT_TEXT_SIZE_FRACTION

        val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager
        if (captioningManager?.isEnabled == true) {
            // A null style keeps the default; the font scale multiplies the default fraction, so a
            // fontScale of 1.5 gives 1.5 times DEFAULT_TEXT_SIZE_FRACTION.
            style = readUserStyle(context) ?: style
            fractionalTextSize *= readFontScale(context) ?: 1.0f
        }
        // A null view is accepted; the style is computed but nothing is applied.
        view?.setStyle(style)
        view?.setFractionalTextSize(fractionalTextSize)
    }

    fun readUserStyle(context: Context): CaptionStyleCompat? =
        (context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager)
            ?.let { manager ->
                val style = CaptionStyleCompat.createFromCaptionStyle(manager.userStyle)
                // When the user chose no background, the converted style keeps everything but its
                // background, which becomes the player default.
                if (manager.userStyle.hasBackgroundColor()) style else withDefaultBackground(context, style)
            }

    fun readFontScale(context: Context): Float? =
        (context.getSystemService(Context.CAPTIONING_SERVICE) as? CaptioningManager)
            ?.fontScale

    // Keeps the user's caption style but uses the player's default background colour.
    fun withDefaultBackground(context: Context, style: CaptionStyleCompat): CaptionStyleCompat =
        with(style) {
            CaptionStyleCompat(
                foregroundColor, ContextCompat.getColor(context, PlayerColors.ftv_player_subtitles_default_background),
                windowColor, edgeType, edgeColor, typeface
            )
        }
}
