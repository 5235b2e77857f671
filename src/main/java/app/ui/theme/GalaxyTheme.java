package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.typography.Typography;
import app.typography.TypographyHolder;

/**
 * Each getter reads the value provided nearest the caller, so different subtrees can see different
 * theme values.
 */
public final class GalaxyTheme {
  public static final GalaxyTheme instance = new GalaxyTheme();

  /**
   * Retrieves the current colors at the call site's position in the hierarchy.
   */
  public final BorderStrokes getColors(Composer composer, int changed) {
    // The group key is fixed for this call site. The start must stay paired with
    // endReplaceableGroup on every path.
    composer.startReplaceableGroup(897741947);
    // The trace start and end use the same check, so they stay balanced.
    if (ComposerKt.isTraceInProgress())
      ComposerKt.traceEventStart(
          897741947,
          changed,
          -1,
          "com.nornenix.design.galaxy.common.GalaxyTheme.<get-colors> (Theme.kt:75)");

    // Consuming the local makes the caller recompose when the provided colors change.
    BorderStrokes colors = composer.consume(ColorsLocal.getColorsState());

    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    composer.endReplaceableGroup();
    return colors;
  }

  /**
   * Retrieves the current [Typography] at the call site's position in the hierarchy.
   */
  public final Typography getTypography(Composer composer, int changed) {
    composer.startReplaceableGroup(542279356);
    if (ComposerKt.isTraceInProgress())
      ComposerKt.traceEventStart(
          542279356,
          changed,
          -1,
          "com.nornenix.design.galaxy.common.GalaxyTheme.<get-typography> (Theme.kt:79)");

    Typography typography = composer.consume(TypographyHolder.getTypographyState());

    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    composer.endReplaceableGroup();
    return typography;
  }

  /**
   * Retrieves the current [GalaxyShapes] at the call site's position in the hierarchy.
   */
  public final GalaxyShapes getShapes(Composer composer, int changed) {
    composer.startReplaceableGroup(973049);
    if (ComposerKt.isTraceInProgress())
      ComposerKt.traceEventStart(
          973049,
          changed,
          -1,
          "com.nornenix.design.galaxy.common.GalaxyTheme.<get-shapes> (Theme.kt:83)");

    // Shapes, spacing and radius follow the same consume pattern under their own group keys.
    GalaxyShapes shapes = composer.consume(ShapesLocal.getShapesSaver());

    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    composer.endReplaceableGroup();
    return shapes;
  }

  /**
   * Retrieves the current [ComponentDimensions] at the call site's position in the hierarchy.
   */
  public final ComponentDimensions getSpacing(Composer composer, int changed) {
    composer.startReplaceableGroup(523939620);
    if (ComposerKt.isTraceInProgress())
      ComposerKt.traceEventStart(
          523939620,
          changed,
          -1,
          "com.nornenix.design.galaxy.common.GalaxyTheme.<get-spacing> (Theme.kt:87)");

    ComponentDimensions spacing = composer.consume(SpacingLocal.getDimensionsSaver());

    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    composer.endReplaceableGroup();
    return spacing;
  }

  /**
   * Retrieves the current [GalaxyRadius] at the call site's position in the hierarchy.
   */
  public final GalaxyRadius getRadius(Composer composer, int changed) {
    composer.startReplaceableGroup(970379609);
    if (ComposerKt.isTraceInProgress())
      ComposerKt.traceEventStart(
          970379609,
          changed,
          -1,
          "com.nornenix.design.galaxy.common.GalaxyTheme.<get-radius> (Theme.kt:91)");

    GalaxyRadius radius = composer.consume(RadiusLocal.getColorsSaver());

    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
    composer.endReplaceableGroup();
    return radius;
  }
}
