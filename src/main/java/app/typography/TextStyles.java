package app.typography;

import a3.t0_2;

import f3.b0_2;

import l3.k_2;

import o3.w_2;

/**
 * The single Typography is built once when the class is initialised. Every caller shares it.
 */
public final class TextStyles {
   public static final Typography styles;

   /**
    * Always returns the same instance that the static block assigned.
    */
   public static final Typography getStyles() {
      return styles;
   }

   static {
      // The int before the trailing null is the mask of constructor arguments left at their defaults.
      t0_2 heroLight = new t0_2(0L, w_2.f(26), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(35), null, null, null, 0, 0, null, 16646105, null);
      // Worked mask: 16646105 is 0xFFFFFF minus 131110, which clears bits 1, 2, 5 and 17. Those
      // are the slots holding the size, the b0_2 value, the family and the second w_2.f value.
      // Putting a value in any other slot also needs that slot's bit cleared.
      t0_2 headingPrimary = new t0_2(0L, w_2.f(22), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(30), null, null, null, 0, 0, null, 16646105, null);
      t0_2 headingSecondary = new t0_2(0L, w_2.f(20), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null);
      t0_2 headingTertiary = new t0_2(0L, w_2.f(18), b0_2.c.a(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null);
      t0_2 subheadingSecondary = new t0_2(0L, w_2.f(16), b0_2.c.d(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(22), null, null, null, 0, 0, null, 16646105, null);
      t0_2 subheadingPrimary = new t0_2(0L, w_2.f(19), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null);
      // 16777177 is 0xFFFFFF minus 38, so only bits 1, 2 and 5 are clear. The 0L in the second
      // w_2.f slot of these four styles is therefore not used.
      t0_2 cardTitleLarge = new t0_2(0L, w_2.f(24), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
      t0_2 cardTitleMedium = new t0_2(0L, w_2.f(18), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
      t0_2 cardTitleSmall = new t0_2(0L, w_2.f(14), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
      t0_2 labelCaps = new t0_2(0L, w_2.f(12), b0_2.c.g(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null);
      t0_2 bodyBrand = new t0_2(0L, w_2.f(20), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(27), null, null, null, 0, 0, null, 16646105, null);
      t0_2 bodyText = new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null);
      t0_2 bodySecondary = new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(22), null, null, null, 0, 0, null, 16646105, null);
      t0_2 bodyTextSmall = new t0_2(0L, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(18), null, null, null, 0, 0, null, 16646105, null);
      t0_2 bodyTextMedium = new t0_2(0L, w_2.f(14), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(18), null, null, null, 0, 0, null, 16646105, null);
      t0_2 labelPrimary = new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 labelSecondary = new t0_2(0L, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 labelTertiary = new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 labelQuaternary = new t0_2(0L, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 priceLarge = new t0_2(0L, w_2.f(20), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(25), null, null, null, 0, 0, null, 16646105, null);
      t0_2 priceMedium = new t0_2(0L, w_2.f(16), b0_2.c.h(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null);
      t0_2 extraHistoryItem = new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null);
      t0_2 extraHistoryItemUnit = new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null);
      t0_2 extraHistoryLabel = new t0_2(0L, w_2.f(18), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(26), null, null, null, 0, 0, null, 16646105, null);
      t0_2 codeLarge = new t0_2(0L, w_2.f(16), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null);
      t0_2 codeSmall = new t0_2(0L, w_2.f(16), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null);
      t0_2 inAppMessageDescriptionLine = new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsTopHistoryHeaderText = new t0_2(0L, w_2.f(14), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsTopHistoryHeaderAmount = new t0_2(0L, w_2.f(14), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsTopHistoryText = new t0_2(0L, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsTopHistoryPoints = new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsTopHistoryPointsAmount = new t0_2(0L, w_2.f(12), b0_2.c.h(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsRatingItemTitle = new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsFirstTimeTitle = new t0_2(0L, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(32), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsFirstTimeSubtitle = new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(28), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsRatingTitle = new t0_2(0L, w_2.f(14), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsRatingSubtitle = new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(16), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsRatingAlmostThere = new t0_2(0L, w_2.f(20), b0_2.c.e(), null, null, FontFamilies.getBrandFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(24), null, null, null, 0, 0, null, 16646105, null);
      // This f3.w_2 is a different class from the imported o3.w_2 used for the sizes. 16777201
      // (0xFFFFFF minus 14) clears bit 3 for it, and bit 5 stays set, so no FontFamilies family
      // applies.
      t0_2 rewardsRatingAlmostThereSub = new t0_2(0L, w_2.f(16), b0_2.c.d(), f3.w_2.c(f3.w_2.b.a()), null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777201, null);
      // Bit 5 stays set in 16777209 (0xFFFFFF minus 6). This style and the two after it therefore
      // get the constructor's default family, not one from FontFamilies.
      t0_2 rewardsRatingHintTitle = new t0_2(0L, w_2.f(16), b0_2.c.a(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
      // 16773113 clears bit 12 (4096 + 6) as well, so the k_2.b.d() argument takes effect.
      t0_2 rewardsRatingHintSub = new t0_2(0L, w_2.f(16), b0_2.c.d(), null, null, null, null, 0L, null, null, null, 0L, k_2.b.d(), null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16773113, null);
      t0_2 rewardsRatingCaption = new t0_2(0L, w_2.f(16), b0_2.c.d(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777209, null);
      t0_2 rewardsBadgeProductLabel = new t0_2(0L, w_2.f(14), b0_2.c.d(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(20), null, null, null, 0, 0, null, 16646105, null);
      t0_2 rewardsBadgeCityName = new t0_2(0L, w_2.f(12), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(15), null, null, null, 0, 0, null, 16646105, null);
      t0_2 bodyTextLarge = new t0_2(0L, w_2.f(16), b0_2.c.e(), null, null, FontFamilies.getRobotoFamily(), null, 0L, null, null, null, 0L, null, null, null, 0, 0, w_2.f(23), null, null, null, 0, 0, null, 16646105, null);
      // Typography takes these by position, and the order here differs from the declaration order
      // above, starting with cardTitleLarge. Swapping two arguments still compiles but silently
      // swaps the styles.
      styles = new Typography(cardTitleLarge, cardTitleMedium, cardTitleSmall, labelCaps, heroLight, headingPrimary, headingSecondary,
            headingTertiary, subheadingSecondary, subheadingPrimary, bodyBrand, bodyText, bodySecondary, bodyTextSmall, bodyTextMedium,
            labelPrimary, labelSecondary, labelTertiary, labelQuaternary, priceLarge, priceMedium, extraHistoryItem, extraHistoryItemUnit,
            extraHistoryLabel, codeLarge, codeSmall, inAppMessageDescriptionLine, rewardsTopHistoryHeaderText,
            rewardsTopHistoryHeaderAmount, rewardsTopHistoryText, rewardsTopHistoryPoints, rewardsTopHistoryPointsAmount,
            rewardsRatingItemTitle, rewardsFirstTimeTitle, rewardsFirstTimeSubtitle, rewardsRatingTitle, rewardsRatingSubtitle,
            rewardsRatingAlmostThere, rewardsRatingAlmostThereSub, rewardsRatingHintTitle, rewardsRatingHintSub, rewardsRatingCaption,
            rewardsBadgeProductLabel, rewardsBadgeCityName, bodyTextLarge);
   }
}
