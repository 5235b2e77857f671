/*
 * Supplies a second 45-style typography set. Its slot layout matches AppTypography's, but most
 * sizes are larger: the fifth row is 36 sp Bold with a 49 sp line height where AppTypography has
 * 32 sp and 43 sp, and the four family-less rows near the end are 18 sp instead of 16 sp. Callers
 * pick a set by which object they read, and nothing here switches between them. The first four
 * ExtraBold brand rows are the same here, in AppTypography and in TextStyles.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Holds the app's single typography set, built once when the object loads and shared by every
 * caller. The font families must already be built then. Arguments go to the Typography
 * constructor by position only, so swapping or inserting a row moves every later style into a
 * different slot.
 */
object ItemCatalog {

    /**
     * FontFamilies holds only Normal and Bold faces, so the Medium, SemiBold and ExtraBold rows
     * get a face through Compose's font matching, not from files of their own. Rows that repeat
     * exactly, such as the 18 sp Medium Roboto rows at positions 22 to 24 and 45, are equal
     * TextStyle values that differ only by slot. Line heights are in sp and scale with the font
     * size, e.g. 49 sp over 36 sp in the fifth row. The first four rows give none, and the four
     * rows without a family take it from the style they are merged into.
     */
    val catalog: Typography = Typography(
        TextStyle(fontSize = 24.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily),
        TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 49.sp),
        TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 35.sp),
        TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 32.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 30.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.brandFamily, lineHeight = 27.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 27.sp),
        TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 32.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 30.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 27.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp),
        TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 25.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 18.sp),
        TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 18.sp),
        TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 28.sp),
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
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal),
        TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 24.sp),
        TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp),
        TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp)
    )
}
