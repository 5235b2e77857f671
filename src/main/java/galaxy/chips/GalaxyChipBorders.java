package galaxy.chips;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.GalaxyColors;
import app.ui.theme.GalaxyTheme;
import app.mutator.j_2;

/**
 * Each method returns a ChipBorderStroke held by the composer. It is rebuilt only when a key check
 * returns true or the stored value equals Composer.a.a().
 */
public final class GalaxyChipBorders {

  public static final GalaxyChipBorders INSTANCE = new GalaxyChipBorders();
  public GalaxyChipBorders() {}

  public final ChipBorderStroke plain(float borderSize, long enabledBorderColor,
                         long disabledBorderColor,
      Composer $composer, int $changed, int $default) {
    $composer.y(-290614064);
    // $default bits mark omitted arguments: 1 borderSize, 2 enabled colour, 4 disabled colour. For
    // example, $default 5 defaults size and disabled colour but keeps the caller's enabled colour.
    if (($default & 1) != 0) {
      borderSize = Dp.m(1);
    }
    if (($default & 2) != 0) {
      enabledBorderColor = Color.b.f();
    }
    if (($default & 4) != 0) {
      disabledBorderColor = Color.b.f();
    }
    if (ComposerKt.J()) {
      ComposerKt.S(-290614064, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipBorders.plain (GalaxyChipsBorders.kt:20)");
    }
    // Defaults are applied before the keys are boxed, so a defaulted value takes part in the
    // comparison like a passed one.
    Dp width = Dp.j(borderSize);
    Color borderColor = Color.h(enabledBorderColor);
    Color borderColor2 = Color.h(disabledBorderColor);
    // Non-short-circuit | so all three key checks run on every call, even after one returns true.
    boolean invalid$iv = $composer.S(width) | $composer.S(borderColor) | $composer.S(borderColor2);
    Object value$iv = $composer.z();
    if (invalid$iv || value$iv == Composer.a.a()) {
      // Both strokes share borderSize; only the colour differs between enabled and disabled.
      ChipBorderStroke chipBorderStroke = new ChipBorderStroke(
              j_2.a(borderSize, enabledBorderColor),
              j_2.a(borderSize, disabledBorderColor));
      value$iv = (Object) chipBorderStroke;
      $composer.r(value$iv);
    }
    ChipBorderStroke result = (ChipBorderStroke) value$iv;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return result;
  }

  public final ChipBorderStroke outlined(float borderSize, long enabledBorderColor,
                            long disabledBorderColor,
      Composer $composer, int $changed, int $default) {
    $composer.y(419430084);
    if (($default & 1) != 0) {
      borderSize = Dp.m(1);
    }
    if (($default & 2) != 0) {
      // Defaults here are read from the theme through $composer, unlike plain, whose defaults both
      // come from Color.b.f().
      enabledBorderColor = GalaxyTheme.INSTANCE.getColors($composer, 6).getGrey248d();
    }
    if (($default & 4) != 0) {
      disabledBorderColor = GalaxyTheme.INSTANCE.getColors($composer, 6).getGrey66b();
    }
    if (ComposerKt.J()) {
      ComposerKt.S(419430084, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipBorders.outlined (GalaxyChipsBorders.kt:35)");
    }
    Dp width = Dp.j(borderSize);
    Color borderColor = Color.h(enabledBorderColor);
    Color borderColor2 = Color.h(disabledBorderColor);
    boolean invalid$iv = $composer.S(width) | $composer.S(borderColor) | $composer.S(borderColor2);
    Object value$iv = $composer.z();
    if (invalid$iv || value$iv == Composer.a.a()) {
      ChipBorderStroke chipBorderStroke = new ChipBorderStroke(
              j_2.a(borderSize, enabledBorderColor),
              j_2.a(borderSize, disabledBorderColor));
      value$iv = (Object) chipBorderStroke;
      $composer.r(value$iv);
    }
    ChipBorderStroke result = (ChipBorderStroke) value$iv;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return result;
  }

  public final ChipBorderStroke live(float borderSize, long enabledBorderColor,
                        long disabledBorderColor,
      Composer $composer, int $changed, int $default) {
    $composer.y(1962226894);
    if (($default & 1) != 0) {
      borderSize = Dp.m(1);
    }
    if (($default & 2) != 0) {
      // The enabled default comes from GalaxyColors.INSTANCE, not the theme; the disabled default
      // is still the theme grey.
      enabledBorderColor = GalaxyColors.INSTANCE.getVermilion();
    }
    if (($default & 4) != 0) {
      disabledBorderColor = GalaxyTheme.INSTANCE.getColors($composer, 6).getGrey66b();
    }
    if (ComposerKt.J()) {
      ComposerKt.S(1962226894, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipBorders.live (GalaxyChipsBorders.kt:51)");
    }
    Dp width = Dp.j(borderSize);
    Color borderColor = Color.h(enabledBorderColor);
    Color borderColor2 = Color.h(disabledBorderColor);
    boolean invalid$iv = $composer.S(width) | $composer.S(borderColor) | $composer.S(borderColor2);
    Object value$iv = $composer.z();
    if (invalid$iv || value$iv == Composer.a.a()) {
      ChipBorderStroke chipBorderStroke = new ChipBorderStroke(
              j_2.a(borderSize, enabledBorderColor),
              j_2.a(borderSize, disabledBorderColor));
      value$iv = (Object) chipBorderStroke;
      $composer.r(value$iv);
    }
    ChipBorderStroke result = (ChipBorderStroke) value$iv;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return result;
  }

  public final ChipBorderStroke none(Composer $composer, int $changed) {
    $composer.y(1521233012);
    if (ComposerKt.J()) {
      ComposerKt.S(1521233012, $changed, -1, "com.nornenix.design.galaxy.chips.GalaxyChipBorders.none (GalaxyChipsBorders.kt:67)");
    }
    Object value$iv2 = $composer.z();
    // No keys: the stroke is built only when the stored value equals Composer.a.a(), then read
    // back on later calls.
    if (value$iv2 == Composer.a.a()) {

      ChipBorderStroke none = new ChipBorderStroke(null, null, 3, null);
      value$iv2 = (Object) none;
      $composer.r(value$iv2);
    }
    ChipBorderStroke result = (ChipBorderStroke) value$iv2;
    if (ComposerKt.J()) {
      ComposerKt.R();
    }
    $composer.R();
    return result;
  }
}
