package galaxy.chips;

import a3.t0_2;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.f_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.GalaxyTheme;

/**
 * Four size presets sharing one caching pattern and differing only in defaults. Default heights
 * are 28, 32, 36 and 44 dp for small, medium, large and xlarge.
 */
public final class GalaxyChipSizes {

  public static final int $stable = 0;
  public static final GalaxyChipSizes INSTANCE = new GalaxyChipSizes();
  public GalaxyChipSizes() {
  }

  public final ChipBorder large(t0_2 typography, float height,
                                         float iconSize, float iconPadding,
                                         PaddingValues contentPadding, Composer $composer,
                                         int $changed, int $default) {
    $composer.y(2049460958);
    // $default bits: 1 typography, 2 height, 4 iconSize, 8 iconPadding, 0x10 contentPadding. For
    // example, 0x1F defaults all five (here 36 dp height, 24 icon, 8 icon padding, padding from 12
    // and 6). Passing 0x06 defaults only height and iconSize.
    if (($default & 1) != 0) {
      typography = GalaxyTheme.INSTANCE.getTypography($composer, 6).getLarge();
    }
    if (($default & 2) != 0) {
      height = Dp.m(36);
    }
    if (($default & 4) != 0) {
      iconSize = Dp.m(24);
    }
    if (($default & 8) != 0) {
      iconPadding = Dp.m(8);
    }
    if (($default & 0x10) != 0) {
      contentPadding = f_2.b(Dp.m(12), Dp.m(6));
    }
    if (ComposerKt.J()) {
      ComposerKt.S(2049460958, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipSizes.large (GalaxyChipSizes.kt:45)");
    }
    // The key array mirrors the ChipBorder arguments in order. The Dp values are boxed via Dp.j,
    // while typography and contentPadding are used as given.
    Object[] cacheKeys$iv = new Object[] {(Object) typography, Dp.j(height), Dp.j(iconSize), Dp.j(iconPadding), (Object) contentPadding};
    boolean invalid$iv2 = false;
    // |= keeps checking every key after one returns true, so each key's check runs on every call.
    for (Object key$iv$iv : cacheKeys$iv) {
      boolean it = $composer.S(key$iv$iv);
      invalid$iv2 |= it;
    }
    Object value$iv2 = $composer.z();
    // Defaults have already been applied, so a defaulted argument and the same value passed
    // explicitly produce identical keys.
    if (invalid$iv2 || value$iv2 == Composer.a.a()) {

      value$iv2 = (Object) new ChipBorder(typography, height, iconSize, iconPadding, contentPadding,
              null);
      $composer.r(value$iv2);
    }
    Object obj = value$iv2;
    ChipBorder chipBorder = (ChipBorder) obj;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return chipBorder;
  }

  public final ChipBorder medium(t0_2 typography, float height,
                                          float iconSize, float iconPadding,
                                          PaddingValues contentPadding, Composer $composer,
                                          int $changed, int $default) {
    $composer.y(-1062950520);
    if (($default & 1) != 0) {
      // Medium defaults: 32 dp height, 20 icon, 4 icon padding, and padding from 8 and 6.
      typography = GalaxyTheme.INSTANCE.getTypography($composer, 6).getMedium();
    }
    if (($default & 2) != 0) {
      height = Dp.m(32);
    }
    if (($default & 4) != 0) {
      iconSize = Dp.m(20);
    }
    if (($default & 8) != 0) {
      iconPadding = Dp.m(4);
    }
    if (($default & 0x10) != 0) {
      contentPadding = f_2.b(Dp.m(8), Dp.m(6));
    }
    if (ComposerKt.J()) {
      ComposerKt.S(-1062950520, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipSizes.medium (GalaxyChipSizes.kt:68)");
    }
    Object[] cacheKeys$iv = new Object[] {(Object) typography, Dp.j(height), Dp.j(iconSize), Dp.j(iconPadding), (Object) contentPadding};
    boolean invalid$iv2 = false;
    for (Object key$iv$iv : cacheKeys$iv) {
      boolean it = $composer.S(key$iv$iv);
      invalid$iv2 |= it;
    }
    Object value$iv2 = $composer.z();
    if (invalid$iv2 || value$iv2 == Composer.a.a()) {

      value$iv2 = (Object) new ChipBorder(typography, height, iconSize, iconPadding, contentPadding,
              null);
      $composer.r(value$iv2);
    }
    Object obj = value$iv2;
    ChipBorder chipBorder = (ChipBorder) obj;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return chipBorder;
  }

  public final ChipBorder small(t0_2 typography, float height,
                                         float iconSize, float iconPadding,
                                         PaddingValues contentPadding, Composer $composer,
                                         int $changed, int $default) {
    $composer.y(-1733206382);
    if (($default & 1) != 0) {
      // Small defaults: 28 dp height, 16 icon, 4 icon padding. Content padding matches medium at 8
      // and 6.
      typography = GalaxyTheme.INSTANCE.getTypography($composer, 6).getSmall();
    }
    if (($default & 2) != 0) {
      height = Dp.m(28);
    }
    if (($default & 4) != 0) {
      iconSize = Dp.m(16);
    }
    if (($default & 8) != 0) {
      iconPadding = Dp.m(4);
    }
    if (($default & 0x10) != 0) {
      contentPadding = f_2.b(Dp.m(8), Dp.m(6));
    }
    if (ComposerKt.J()) {
      ComposerKt.S(-1733206382, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipSizes.small (GalaxyChipSizes.kt:89)");
    }
    Object[] cacheKeys$iv = new Object[] {(Object) typography, Dp.j(height), Dp.j(iconSize), Dp.j(iconPadding), (Object) contentPadding};
    boolean invalid$iv2 = false;
    for (Object key$iv$iv : cacheKeys$iv) {
      boolean it = $composer.S(key$iv$iv);
      invalid$iv2 |= it;
    }
    Object value$iv2 = $composer.z();
    if (invalid$iv2 || value$iv2 == Composer.a.a()) {

      value$iv2 = (Object) new ChipBorder(typography, height, iconSize, iconPadding, contentPadding,
              null);
      $composer.r(value$iv2);
    }
    Object obj = value$iv2;
    ChipBorder chipBorder = (ChipBorder) obj;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return chipBorder;
  }

  public final ChipBorder xlarge(t0_2 typography, float height,
                                          float iconSize, float iconPadding,
                                          PaddingValues contentPadding, Composer $composer,
                                          int $changed, int $default) {
    $composer.y(-1761136902);
    if (($default & 1) != 0) {
      // Xlarge defaults: 44 dp height, 28 icon, 8 icon padding, and padding from 16 and 8.
      typography = GalaxyTheme.INSTANCE.getTypography($composer, 6).getXlarge();
    }
    if (($default & 2) != 0) {
      height = Dp.m(44);
    }
    if (($default & 4) != 0) {
      iconSize = Dp.m(28);
    }
    if (($default & 8) != 0) {
      iconPadding = Dp.m(8);
    }
    if (($default & 0x10) != 0) {
      contentPadding = f_2.b(Dp.m(16), Dp.m(8));
    }
    if (ComposerKt.J()) {
      ComposerKt.S(-1761136902, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipSizes.xlarge (GalaxyChipSizes.kt:23)");
    }
    Object[] cacheKeys$iv = new Object[] {(Object) typography, Dp.j(height), Dp.j(iconSize), Dp.j(iconPadding), (Object) contentPadding};
    boolean invalid$iv2 = false;
    for (Object key$iv$iv : cacheKeys$iv) {
      boolean it = $composer.S(key$iv$iv);
      invalid$iv2 |= it;
    }
    Object value$iv2 = $composer.z();
    if (invalid$iv2 || value$iv2 == Composer.a.a()) {

      value$iv2 = (Object) new ChipBorder(typography, height, iconSize, iconPadding, contentPadding,
              null);
      $composer.r(value$iv2);
    }
    Object obj = value$iv2;
    ChipBorder chipBorder = (ChipBorder) obj;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return chipBorder;
  }
}
