/*
 * Gives each of the 45 styles a private name, then passes them to Typography in one call, so the
 * names document the slots while only styles is exposed. The values are built in declaration order
 * when TextStyles is first read, before styles. They read their families from FontFamilies, which
 * initialises on first access. Several names hold equal values, so changing one alters only its
 * own slot.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The single Typography is built once when the object is initialised. Every caller shares it.
 */
object TextStyles {
    /**
     * heroLight is passed as the fifth argument. ItemCatalog fills that slot with 36 sp and
     * AppTypography with 32 sp, while here it is 26 sp with a 35 sp line height.
     */
    private val heroLight = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 35.sp)
    private val headingPrimary = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 30.sp)
    private val headingSecondary = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 27.sp)
    private val headingTertiary = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.brandFamily, lineHeight = 24.sp)
    private val subheadingSecondary = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.brandFamily, lineHeight = 22.sp)
    /**
     * subheadingPrimary is the only Roboto style among the first ten arguments, at 19 sp.
     */
    private val subheadingPrimary = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 24.sp)
    /**
     * These four ExtraBold values are declared after the headings but passed first, as arguments
     * one to four. They set no lineHeight, so their spacing comes from the merged style or the
     * font's metrics.
     */
    private val cardTitleLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily)
    private val cardTitleMedium = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily)
    private val cardTitleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily)
    private val labelCaps = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamilies.brandFamily)
    /**
     * bodyBrand has the same 27 sp line height as headingSecondary but asks for SemiBold. With
     * only Normal and Bold faces in FontFamilies, that weight resolves through Compose's font
     * matching.
     */
    private val bodyBrand = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 27.sp)
    private val bodyText = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 24.sp)
    private val bodySecondary = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 22.sp)
    private val bodyTextSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 18.sp)
    private val bodyTextMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 18.sp)
    private val labelPrimary = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 15.sp)
    private val labelSecondary = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 15.sp)
    /**
     * labelTertiary equals labelPrimary field for field, and labelQuaternary equals
     * labelSecondary, so each pair fills two slots with the same look. Editing one value leaves
     * its twin unchanged.
     */
    private val labelTertiary = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 15.sp)
    private val labelQuaternary = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 15.sp)
    private val priceLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 25.sp)
    private val priceMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp)
    /**
     * extraHistoryItem, extraHistoryItemUnit and extraHistoryLabel are identical 18 sp Medium
     * Roboto styles, passed as arguments 22 to 24.
     */
    private val extraHistoryItem = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp)
    private val extraHistoryItemUnit = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp)
    private val extraHistoryLabel = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 26.sp)
    private val codeLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp)
    private val codeSmall = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp)
    /**
     * inAppMessageDescriptionLine and bodyTextLarge hold the same 16 sp Medium Roboto style.
     * bodyTextLarge is declared last and also passed last, as argument 45.
     */
    private val inAppMessageDescriptionLine = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp)
    private val rewardsTopHistoryHeaderText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp)
    private val rewardsTopHistoryHeaderAmount = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp)
    private val rewardsTopHistoryText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp)
    /**
     * rewardsTopHistoryPoints, rewardsRatingItemTitle and rewardsBadgeCityName are all 12 sp
     * Medium Roboto with a 15 sp line height. They match labelPrimary except for the family.
     */
    private val rewardsTopHistoryPoints = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp)
    private val rewardsTopHistoryPointsAmount = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp)
    private val rewardsRatingItemTitle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp)
    private val rewardsFirstTimeTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 32.sp)
    /**
     * lineHeight is in sp like fontSize, so both scale with the user's font size setting. Here 28
     * sp over 16 sp gives 1.75, the loosest ratio in this object.
     */
    private val rewardsFirstTimeSubtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 28.sp)
    private val rewardsRatingTitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 20.sp)
    private val rewardsRatingSubtitle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 16.sp)
    private val rewardsRatingAlmostThere = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.brandFamily, lineHeight = 24.sp)
    /**
     * These four values set no fontFamily, so their text takes the family of the style they are
     * merged into, or the default family, rather than the brand or Roboto family.
     */
    private val rewardsRatingAlmostThereSub = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic)
    private val rewardsRatingHintTitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    private val rewardsRatingHintSub = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, textDecoration = TextDecoration.Underline)
    private val rewardsRatingCaption = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
    /**
     * rewardsBadgeProductLabel repeats rewardsTopHistoryHeaderText: 14 sp Normal Roboto with a 20
     * sp line height.
     */
    private val rewardsBadgeProductLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.robotoFamily, lineHeight = 20.sp)
    private val rewardsBadgeCityName = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 15.sp)
    private val bodyTextLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.robotoFamily, lineHeight = 23.sp)
    // Typography takes these by position, and the order here differs from the declaration order
    // above, starting with cardTitleLarge. Swapping two arguments still compiles but silently
    // swaps the styles.
    val styles = Typography(cardTitleLarge, cardTitleMedium, cardTitleSmall, labelCaps, heroLight, headingPrimary, headingSecondary,
        headingTertiary, subheadingSecondary, subheadingPrimary, bodyBrand, bodyText, bodySecondary, bodyTextSmall, bodyTextMedium,
        labelPrimary, labelSecondary, labelTertiary, labelQuaternary, priceLarge, priceMedium, extraHistoryItem, extraHistoryItemUnit,
        extraHistoryLabel, codeLarge, codeSmall, inAppMessageDescriptionLine, rewardsTopHistoryHeaderText,
        rewardsTopHistoryHeaderAmount, rewardsTopHistoryText, rewardsTopHistoryPoints, rewardsTopHistoryPointsAmount,
        rewardsRatingItemTitle, rewardsFirstTimeTitle, rewardsFirstTimeSubtitle, rewardsRatingTitle, rewardsRatingSubtitle,
        rewardsRatingAlmostThere, rewardsRatingAlmostThereSub, rewardsRatingHintTitle, rewardsRatingHintSub, rewardsRatingCaption,
        rewardsBadgeProductLabel, rewardsBadgeCityName, bodyTextLarge)
}
