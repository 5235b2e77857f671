package quatebex;

import androidx.compose.ui.Modifier;

import app.state.l_2;
import app.state.o_2;

import o3.h_2;

/**
 * Each method fills defaults, then returns a QuateBexSize that is rebuilt only when a key
 * changes.
 */
public final class GalaxyQuateBexSize {

  public static final GalaxyQuateBexSize INSTANCE = new GalaxyQuateBexSize();

  /**
   * Returns the remembered compact card article size. Each set bit of defaultsChanged
   * replaces the matching argument with its default value.
   */
  public final QuateBexSize compact(Modifier modifier,
                                       float paddingHorizontal,
                                       float contentBottomMargin,
                                       float headMargin,
                                       float iconMargin,
                                       float timerDivider,
                                       float timerIconMargin,
                                       float timerIconSize,
                                       float imageWidth,
                                       float imageHeight,
                                       float extraSpacing,
                                       l_2 composer,
                                       int changed,
                                       int changed1,
                                       int defaultsChanged) {

    // Locals take the arguments in parameter order; from timerIconMarginOrDefault on, each local
    // holds the parameter one name earlier, e.g. it holds timerDivider.
    Modifier modifierOrDefault = modifier;
    float paddingHorizontalOrDefault = paddingHorizontal;
    float contentBottomMarginOrDefault = contentBottomMargin;
    float headMarginOrDefault = headMargin;
    float iconMarginOrDefault = iconMargin;
    float timerIconMarginOrDefault = timerDivider;
    float timerIconSizeOrDefault = timerIconMargin;
    float timerDividerOrDefault = timerIconSize;
    float timerIconMarginSizeOrDefault = imageWidth;
    float timerIconSizeOrDefaultVar = imageHeight;
    float extraSpacingOrDefault = extraSpacing;
    // Paired with composer.R() just before return; an early return between them would leave it
    // unmatched.
    composer.y(-286025385);

    // Bits follow parameter order: 1 modifier, 2 paddingHorizontal, 4 contentBottomMargin, up to
    // 0x400 extraSpacing. For example, defaultsChanged = 6 replaces only paddingHorizontal and
    // contentBottomMargin, and 0 keeps every argument.
    if ((defaultsChanged & 1) != 0) {
      modifierOrDefault = androidx.compose.foundation.layout.f_2.k(Modifier.Companion, h_2.m(16), 0.0F, 2, null);
    }
    if ((defaultsChanged & 2) != 0) {
      paddingHorizontalOrDefault = h_2.m((float) 8);
    }
    if ((defaultsChanged & 4) != 0) {
      contentBottomMarginOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 8) != 0) {
      headMarginOrDefault = h_2.m((float) 380);
    }
    if ((defaultsChanged & 16) != 0) {
      iconMarginOrDefault = h_2.m((float) 214);
    }
    if ((defaultsChanged & 32) != 0) {
      timerIconMarginOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 64) != 0) {
      timerIconSizeOrDefault = h_2.m((float) 32);
    }
    if ((defaultsChanged & 128) != 0) {
      timerDividerOrDefault = h_2.m((float) 16);
    }
    if ((defaultsChanged & 256) != 0) {
      timerIconMarginSizeOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 0x200) != 0) {
      timerIconSizeOrDefaultVar = h_2.m((float) 28);
    }
    if ((defaultsChanged & 0x400) != 0) {
      extraSpacingOrDefault = h_2.m((float) 16);
    }

    // Uses the same int as composer.y above; the o_2.J() check is repeated before o_2.R() so the
    // two calls stay paired.
    if (o_2.J()) {
      o_2.S(
        -286025385,
        changed,
        changed1,
        "com.nornenix.design.galaxy.cards.quatebex.GalaxyQuateBexSize.compact (QuateBexSize.kt:28)"
      );
    }

    // Defaults are resolved before this array is built, so a default and an equal explicit value
    // give the same keys.
    Object[] keySize = new Object[]{
      modifierOrDefault,
      h_2.j(paddingHorizontalOrDefault),
      h_2.j(contentBottomMarginOrDefault),
      h_2.j(headMarginOrDefault),
      h_2.j(iconMarginOrDefault),
      h_2.j(timerIconMarginOrDefault),
      h_2.j(timerDividerOrDefault),
      h_2.j(timerIconSizeOrDefault),
      h_2.j(timerIconMarginSizeOrDefault)
    };

    boolean anyChanged = false;
    // The loop uses |= rather than ||, so composer.S is called for every key even after one
    // reports true.
    for (Object key : keySize) {
      anyChanged |= composer.S(key);
    }

    Object objSize = composer.z();

    // The object is built when a key changed or when composer.z() returns the l_2.a.a() marker;
    // otherwise the object from the earlier call is returned as is.
    if (anyChanged || objSize == l_2.a.a()) {

      objSize = new QuateBexSize(
        modifierOrDefault,
        paddingHorizontalOrDefault,
        contentBottomMarginOrDefault,
        headMarginOrDefault,
        iconMarginOrDefault,
        timerIconMarginOrDefault,
        timerDividerOrDefault,
        timerIconSizeOrDefault,
        timerIconMarginSizeOrDefault,
        timerIconSizeOrDefaultVar,
        extraSpacingOrDefault,
        null
      );

      // Only a newly built object is passed to composer.r; a reused one is not stored again.
      composer.r(objSize);
    }

    QuateBexSize size = (QuateBexSize) objSize;

    if (o_2.J()) {
      o_2.R();
    }

    composer.R();

    return size;
  }
  /**
   * Returns the remembered medium card article size. Each set bit of defaultsChanged
   * replaces the matching argument with its default value.
   */
  public final QuateBexSize medium(Modifier modifier, float paddingHorizontal, float contentBottomMargin, float headMargin, float iconMargin, float timerDivider, float timerIconMargin, float timerIconSize, float imageWidth, float imageHeight, float extraSpacing, l_2 composer, int changed, int changed1, int defaultsChanged) {
    Modifier modifierOrDefault = modifier;
    float paddingHorizontalOrDefault = paddingHorizontal;
    float contentBottomMarginOrDefault = contentBottomMargin;
    float headMarginOrDefault = headMargin;
    float iconMarginOrDefault = iconMargin;
    float timerIconMarginOrDefault = timerDivider;
    float timerIconSizeOrDefault = timerIconMargin;
    float timerDividerOrDefault = timerIconSize;
    float timerIconMarginSizeOrDefault = imageWidth;
    float timerIconSizeOrDefaultVar = imageHeight;
    float extraSpacingOrDefault = extraSpacing;
    composer.y(-684915991);
    // Same bit layout as compact; only the default values differ.
    if ((defaultsChanged & 1) != 0) {
      // Default modifier here is g_2.g with 0.896, where compact uses f_2.k with 16.
      modifierOrDefault = androidx.compose.foundation.layout.g_2.g(Modifier.Companion, 0.896F);
    }
    if ((defaultsChanged & 2) != 0) {
      paddingHorizontalOrDefault = h_2.m((float) 8);
    }
    if ((defaultsChanged & 4) != 0) {
      contentBottomMarginOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 8) != 0) {
      headMarginOrDefault = h_2.m((float) 200);
    }
    if ((defaultsChanged & 16) != 0) {
      iconMarginOrDefault = h_2.m((float) 113);
    }
    if ((defaultsChanged & 32) != 0) {
      timerIconMarginOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 64) != 0) {
      timerIconSizeOrDefault = h_2.m((float) 36);
    }
    if ((defaultsChanged & 128) != 0) {
      timerDividerOrDefault = h_2.m((float) 20);
    }
    if ((defaultsChanged & 256) != 0) {
      timerIconMarginSizeOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 0x200) != 0) {
      timerIconSizeOrDefaultVar = h_2.m((float) 28);
    }
    if ((defaultsChanged & 0x400) != 0) {
      extraSpacingOrDefault = h_2.m((float) 24);
    }
    if (o_2.J()) {
      o_2.S(-684915991, changed, changed1, "com.nornenix.design.galaxy.cards.quatebex.GalaxyQuateBexSize.medium (QuateBexSize.kt:67)");
    }
    Object[] keySize = new Object[]{modifierOrDefault, h_2.j(paddingHorizontalOrDefault), h_2.j(contentBottomMarginOrDefault), h_2.j(headMarginOrDefault), h_2.j(iconMarginOrDefault), h_2.j(timerIconMarginOrDefault), h_2.j(timerDividerOrDefault), h_2.j(timerIconSizeOrDefault), h_2.j(timerIconMarginSizeOrDefault), h_2.j(extraSpacingOrDefault)};
    boolean anyChanged = false;
    for (Object key : keySize) {
      anyChanged |= composer.S(key);
    }
    Object objSize = composer.z();
    if (anyChanged || objSize == l_2.a.a()) {
      objSize = new QuateBexSize(modifierOrDefault, paddingHorizontalOrDefault, contentBottomMarginOrDefault, headMarginOrDefault, iconMarginOrDefault, timerIconMarginOrDefault, timerDividerOrDefault, timerIconSizeOrDefault, timerIconMarginSizeOrDefault, timerIconSizeOrDefaultVar, extraSpacingOrDefault, null);
      composer.r(objSize);
    }
    QuateBexSize size = (QuateBexSize) objSize;
    if (o_2.J()) {
      o_2.R();
    }
    composer.R();
    return size;
  }
  /**
   * Returns the remembered large card article size. Each set bit of defaultsChanged
   * replaces the matching argument with its default value.
   */
  public final QuateBexSize large(Modifier modifier, float paddingHorizontal, float contentBottomMargin, float headMargin, float iconMargin, float timerDivider, float timerIconMargin, float timerIconSize, float imageWidth, float imageHeight, float extraSpacing, l_2 composer, int changed, int changed1, int defaultsChanged) {
    Modifier modifierOrDefault = modifier;
    float paddingHorizontalOrDefault = paddingHorizontal;
    float contentBottomMarginOrDefault = contentBottomMargin;
    float headMarginOrDefault = headMargin;
    float iconMarginOrDefault = iconMargin;
    float timerIconMarginOrDefault = timerDivider;
    float timerIconSizeOrDefault = timerIconMargin;
    float timerDividerOrDefault = timerIconSize;
    float timerIconMarginSizeOrDefault = imageWidth;
    float timerIconSizeOrDefaultVar = imageHeight;
    float extraSpacingOrDefault = extraSpacing;
    composer.y(-1248581185);
    // Same bit layout as compact and medium.
    if ((defaultsChanged & 1) != 0) {
      // Large uses 0.763 here, medium 0.896.
      modifierOrDefault = androidx.compose.foundation.layout.g_2.g(Modifier.Companion, 0.763F);
    }
    if ((defaultsChanged & 2) != 0) {
      paddingHorizontalOrDefault = h_2.m((float) 12);
    }
    if ((defaultsChanged & 4) != 0) {
      contentBottomMarginOrDefault = h_2.m((float) 40);
    }
    if ((defaultsChanged & 8) != 0) {
      headMarginOrDefault = h_2.m((float) 307);
    }
    if ((defaultsChanged & 16) != 0) {
      iconMarginOrDefault = h_2.m((float) 173);
    }
    if ((defaultsChanged & 32) != 0) {
      timerIconMarginOrDefault = h_2.m((float) 16);
    }
    if ((defaultsChanged & 64) != 0) {
      timerIconSizeOrDefault = h_2.m((float) 36);
    }
    if ((defaultsChanged & 128) != 0) {
      timerDividerOrDefault = h_2.m((float) 20);
    }
    if ((defaultsChanged & 256) != 0) {
      timerIconMarginSizeOrDefault = h_2.m((float) 16);
    }
    if ((defaultsChanged & 0x200) != 0) {
      timerIconSizeOrDefaultVar = h_2.m((float) 36);
    }
    if ((defaultsChanged & 0x400) != 0) {
      extraSpacingOrDefault = h_2.m((float) 32);
    }
    if (o_2.J()) {
      o_2.S(-1248581185, changed, changed1, "com.nornenix.design.galaxy.cards.quatebex.GalaxyQuateBexSize.large (QuateBexSize.kt:107)");
    }
    Object[] keySize = new Object[]{modifierOrDefault, h_2.j(paddingHorizontalOrDefault), h_2.j(contentBottomMarginOrDefault), h_2.j(headMarginOrDefault), h_2.j(iconMarginOrDefault), h_2.j(timerIconMarginOrDefault), h_2.j(timerDividerOrDefault), h_2.j(timerIconSizeOrDefault), h_2.j(timerIconMarginSizeOrDefault), h_2.j(extraSpacingOrDefault)};
    boolean anyChanged = false;
    for (Object key : keySize) {
      anyChanged |= composer.S(key);
    }
    Object objSize = composer.z();
    if (anyChanged || objSize == l_2.a.a()) {
      objSize = new QuateBexSize(modifierOrDefault, paddingHorizontalOrDefault, contentBottomMarginOrDefault, headMarginOrDefault, iconMarginOrDefault, timerIconMarginOrDefault, timerDividerOrDefault, timerIconSizeOrDefault, timerIconMarginSizeOrDefault, timerIconSizeOrDefaultVar, extraSpacingOrDefault, null);
      composer.r(objSize);
    }
    QuateBexSize size = (QuateBexSize) objSize;
    if (o_2.J()) {
      o_2.R();
    }
    composer.R();
    return size;
  }
}
