package app.buttons;

import buttons.GalaxyButtonsColors;
import app.state.l_2;
import app.state.o_2;
import app.ui.theme.GalaxyTheme;
import w0.g_2;
import w0.h_2;
import z1.u1_2;

public final class ButtonColorsPressedKt {

   public static final g_2 primaryButtonColor(l_2 $composer, int $changed) {
      // The key passed to y here is repeated in the S call below. Each function uses its own key,
      // and R() on the composer is called once before returning.
      $composer.y(-660995739);
      // S and the later R are guarded by the same J() check, so either both run or neither does.
      if (o_2.J()) {
         o_2.S(-660995739, $changed, -1, "com.nornenix.design.galaxy.demo.button.primaryButtonColor (ButtonColorsPressed.kt:15)");
      }

      h_2 buttonDefaults = h_2.a;
      // The primary background is passed through u1_2.l with the factor from
      // scaleForOsVersion(0.7F). The content color is used as is.
      g_2 colors = buttonDefaults.a(u1_2.l(GalaxyTheme.INSTANCE.getColors($composer, 6).primaryBackground(), GalaxyButtonsColors.INSTANCE.scaleForOsVersion(0.7F), 0.0F, 0.0F, 0.0F, 14, null), GalaxyTheme.INSTANCE.getColors($composer, 6).contentColor(), 0L, 0L, $composer, h_2.l << 12, 12);
      if (o_2.J()) {
         o_2.R();
      }

      $composer.R();
      return colors;
   }

   public static final g_2 secondaryButtonColor(l_2 $composer, int $changed) {
      $composer.y(-60224717);
      if (o_2.J()) {
         o_2.S(-60224717, $changed, -1, "com.nornenix.design.galaxy.demo.button.secondaryButtonColor (ButtonColorsPressed.kt:21)");
      }

      h_2 buttonDefaults = h_2.a;
      // The background and content come straight from the theme's secondary colors, with no
      // scaling.
      g_2 colors = buttonDefaults.a(GalaxyTheme.INSTANCE.getColors($composer, 6).secondaryBackground(), GalaxyTheme.INSTANCE.getColors($composer, 6).secondaryContent(), 0L, 0L, $composer, h_2.l << 12, 12);
      if (o_2.J()) {
         o_2.R();
      }

      $composer.R();
      return colors;
   }

   public static final g_2 tertiaryButtonColor(l_2 $composer, int $changed) {
      $composer.y(553277625);
      if (o_2.J()) {
         o_2.S(553277625, $changed, -1, "com.nornenix.design.galaxy.demo.button.tertiaryButtonColor (ButtonColorsPressed.kt:27)");
      }

      h_2 buttonDefaults = h_2.a;
      // These are the same colors as secondaryButtonColor, so the two buttons look alike unless
      // one of them is changed.
      g_2 colors = buttonDefaults.a(GalaxyTheme.INSTANCE.getColors($composer, 6).secondaryBackground(), GalaxyTheme.INSTANCE.getColors($composer, 6).secondaryContent(), 0L, 0L, $composer, h_2.l << 12, 12);
      if (o_2.J()) {
         o_2.R();
      }

      $composer.R();
      return colors;
   }

   public static final g_2 yellowButtonColor(l_2 $composer, int $changed) {
      $composer.y(1691782103);
      if (o_2.J()) {
         o_2.S(1691782103, $changed, -1, "com.nornenix.design.galaxy.demo.button.yellowButtonColor (ButtonColorsPressed.kt:33)");
      }

      h_2 buttonDefaults = h_2.a;
      // The yellow background uses a factor of 0.85F, not the 0.7F used for primary.
      g_2 colors = buttonDefaults.a(u1_2.l(GalaxyTheme.INSTANCE.getColors($composer, 6).yellowBackground(), GalaxyButtonsColors.INSTANCE.scaleForOsVersion(0.85F), 0.0F, 0.0F, 0.0F, 14, null), GalaxyTheme.INSTANCE.getColors($composer, 6).contentColor(), 0L, 0L, $composer, h_2.l << 12, 12);
      if (o_2.J()) {
         o_2.R();
      }

      $composer.R();
      return colors;
   }

   public static final g_2 weatherButtonColor(l_2 $composer, int $changed) {
      $composer.y(-17514445);
      if (o_2.J()) {
         o_2.S(-17514445, $changed, -1, "com.nornenix.design.galaxy.demo.button.weatherButtonColor (ButtonColorsPressed.kt:39)");
      }

      h_2 buttonDefaults = h_2.a;
      // The weather background is scaled like yellow (0.85F) and pairs with weatherContent rather
      // than contentColor.
      g_2 colors = buttonDefaults.a(u1_2.l(GalaxyTheme.INSTANCE.getColors($composer, 6).weatherBackground(), GalaxyButtonsColors.INSTANCE.scaleForOsVersion(0.85F), 0.0F, 0.0F, 0.0F, 14, null), GalaxyTheme.INSTANCE.getColors($composer, 6).weatherContent(), 0L, 0L, $composer, h_2.l << 12, 12);
      if (o_2.J()) {
         o_2.R();
      }

      $composer.R();
      return colors;
   }
}
