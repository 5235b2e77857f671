/*
 * Builds a set of 45 text styles, once, when AppTypography is first read, and passes them all to
 * Typography in a single positional call. Most rows use the brand family or the Roboto family from
 * FontFamilies. Reading FontFamilies.brandFamily in the first row initialises that object, so both
 * families exist before any row is built. Four rows near the end set no family and take one from
 * the style they are merged into, or the default. The slot layout matches ItemCatalog's, but many
 * sizes here are smaller, such as 32 sp against 36 sp in the fifth row.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Each lineHeight is in sp like its fontSize, so both scale with the user's font size setting and
 * their ratio holds, e.g. 43 sp over 32 sp in the fifth row. The first four ExtraBold rows give no
 * lineHeight, so their spacing comes from the merged style or the font's metrics. Rows also ask
 * for ExtraBold, SemiBold and Medium, but FontFamilies supplies only Normal and Bold faces, so
 * Compose's font matching resolves those weights to one of the two files. Some rows repeat
 * exactly, such as the 18 sp Medium Roboto rows at positions 22 to 24 and 45, and each still fills
 * its own slot.
 */
object AppTypography {

    // The rows go to the Typography constructor by position.
    val typography: Typography = Typography(
        TextStyle(fontSize = 24.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 43.sp),
        TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 32.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 30.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 27.sp),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.brandFamily, lineHeight = 24.sp),
        TextStyle(fontSize = 21.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 30.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 27.sp),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 24.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 17.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 17.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 27.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 25.sp),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 32.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 28.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 16.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 24.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp)
)
}
