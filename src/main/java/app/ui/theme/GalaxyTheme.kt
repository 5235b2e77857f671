package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.typography.Typography
import app.typography.TypographyHolder

/**
 * Each getter reads the value provided nearest the caller, so different subtrees can see different
 * theme values.
 */
object GalaxyTheme {
    /**
     * Retrieves the current colors at the call site's position in the hierarchy.
     */
    val colors: BorderStrokes
        @Composable
        @ReadOnlyComposable
        // Consuming the local makes the caller recompose when the provided colors change.
        get() = GalaxyPalettes.colorsState.current

    /**
     * Retrieves the current [Typography] at the call site's position in the hierarchy.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = TypographyHolder.typographyState.current

    /**
     * Retrieves the current [GalaxyShapes] at the call site's position in the hierarchy.
     */
    val shapes: GalaxyShapes
        @Composable
        @ReadOnlyComposable
        // Shapes, spacing and radius follow the same consume pattern under their own group keys.
        get() = ShapeDefaults.shapesSaver.current

    /**
     * Retrieves the current [ComponentDimensions] at the call site's position in the hierarchy.
     */
    val spacing: ComponentDimensions
        @Composable
        @ReadOnlyComposable
        get() = DimensionDefaults.dimensionsSaver.current

    /**
     * Retrieves the current [GalaxyRadius] at the call site's position in the hierarchy.
     */
    val radius: GalaxyRadius
        @Composable
        @ReadOnlyComposable
        get() = ColorDefaults.radiusSaver.current
}
