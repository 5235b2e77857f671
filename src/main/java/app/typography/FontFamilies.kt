/*
 * Defines the two font families that the typography objects draw from, each built once when
 * FontFamilies is first read.
 */
package app.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.res.FontResources

object FontFamilies {
    /**
     * Both families pair FontWeight.Bold only with a bold file, so keep the pairings aligned.
     */
    val brandFamily: FontFamily = FontFamily(
        Font(FontResources.font_ftv_brown_regular, FontWeight.Normal, FontStyle.Normal),
        Font(FontResources.font_ftv_brown_regular, FontWeight.Normal, FontStyle.Italic),
        Font(FontResources.font_ftv_brown_bold, FontWeight.Bold, FontStyle.Normal))

    /**
     * Unlike brandFamily, which also lists its regular file for italic, Roboto has a separate
     * italic file.
     */
    val robotoFamily: FontFamily = FontFamily(
        Font(FontResources.roboto_regular, FontWeight.Normal, FontStyle.Normal),
        Font(FontResources.roboto_italic, FontWeight.Normal, FontStyle.Italic),
        Font(FontResources.roboto_bold, FontWeight.Bold, FontStyle.Normal))
}
