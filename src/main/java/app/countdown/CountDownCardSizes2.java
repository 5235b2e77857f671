package app.countdown;

import app.state.Composer;
import app.state.ComposerKt;

import buttons.GalaxyButtonsSizes;

import o3.Dp;

public final class CountDownCardSizes2 {
  public static final CountDownCardSizes2 INSTANCE = new CountDownCardSizes2();

  public final CountDownCardSizes compact(Composer $composer, int $changed) {
    // startGroup and endGroup must stay paired on every path; this group key differs from the one
    // in other.
    $composer.startGroup(1592574337);
    // Trace end below is guarded by the same check as this start, so trace events stay balanced.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1592574337, $changed, -1, "com.nornenix.design.galaxy.cards.countdown.GalaxyCountDownCardSizes.compact (GalaxyCountDownCardSizes.kt:16)");
    }

    // compact uses 193 and 32 dp with medium buttons; other uses 220 and 180 dp with large
    // buttons.
    CountDownCardSizes sizes = new CountDownCardSizes(Dp.fromInt(193), Dp.fromInt(32), GalaxyButtonsSizes.INSTANCE.medium(null, 0.0F, 0.0F, 0.0F, 0.0F, null, $composer, 1572864, 63), null);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    $composer.endGroup();
    return sizes;
  }

  public final CountDownCardSizes other(Composer $composer, int $changed) {
    $composer.startGroup(507130158);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(507130158, $changed, -1, "com.nornenix.design.galaxy.cards.countdown.GalaxyCountDownCardSizes.other (GalaxyCountDownCardSizes.kt:22)");
    }

    CountDownCardSizes sizes = new CountDownCardSizes(Dp.fromInt(220), Dp.fromInt(180), GalaxyButtonsSizes.INSTANCE.large(null, 0.0F, 0.0F, 0.0F, 0.0F, null, $composer, 1572864, 63), null);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    $composer.endGroup();
    return sizes;
  }
}
