/*
 * Builds the app's Compose theme. GalaxyTheme picks a color palette from the dark-mode flag, and
 * picks a dimension set and a typography from the current window size. It then hands them all to
 * ProvideGalaxyResources, which publishes each one through composition locals along with a default
 * text style. The content finally runs inside a MaterialTheme whose colors are converted from the
 * same palette.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.typography.AppTypography
import app.typography.ItemCatalog
import app.typography.TextStyles
import app.typography.Typography
import app.typography.TypographyHolder
import app.ui.theme.ScreenType.WindowSize

@Composable
fun GalaxyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Dark mode selects fallbackColors and light mode selects defaultColors; the same darkTheme
    // flag goes to toMaterialColors below, so both color systems agree.
    val colors = when (darkTheme) {
        true -> GalaxyPalettes.fallbackColors
        else -> GalaxyPalettes.defaultColors
    }
    // This when has no else branch, so it must cover every WindowSize subtype; adding a size means
    // updating both this mapping and the typography one.
    val dimensions = when (rememberScreenInfo().sizeInfo) {
        is WindowSize.Compact -> DimensionDefaults.compactDimensions
        is WindowSize.Expanded -> DimensionDefaults.mediumDimensions
        is WindowSize.Medium -> DimensionDefaults.expandedDimensions
    }
    // Typography follows the window size too, drawing from three separate style sources.
    val typography = when (rememberScreenInfo().sizeInfo) {
        is WindowSize.Compact -> TextStyles.styles
        is WindowSize.Expanded -> AppTypography.typography
        is WindowSize.Medium -> ItemCatalog.catalog
    }

    // Shapes and radius are fixed defaults; only colors, typography and spacing vary with mode or
    // window size.
    ProvideGalaxyResources(
        colors = colors,
        typography = typography,
        shapes = ShapeDefaults.shapes,
        spacing = dimensions,
        radius = ColorDefaults.defaultRadius
    ) {
        MaterialTheme(
            colors = GalaxyPalettes.toMaterialColors(darkTheme, colors),
            typography = TypographyHolder.defaultTextStyle,
            shapes = ShapeDefaults.fallbackStyle,
            content = content
        )
    }
}

/**
 * Content sees these resources only when it is composed inside this call.
 */
@Composable
fun ProvideGalaxyResources(
    colors: BorderStrokes,
    typography: Typography,
    shapes: GalaxyShapes,
    spacing: ComponentDimensions,
    radius: GalaxyRadius,
    content: @Composable () -> Unit
) {
    // The instance is kept across recompositions and refreshed with the current colors
    val rememberedColors = remember { colors }
    // remember without keys keeps the first instance, so readers of colorsState get one object
    // across recompositions rather than each new palette argument.
    rememberedColors.updateFrom(colors)
    CompositionLocalProvider(
        GalaxyPalettes.colorsState provides rememberedColors,
        TypographyHolder.typographyState provides typography,
        ShapeDefaults.shapesSaver provides shapes,
        DimensionDefaults.dimensionsSaver provides spacing,
        ColorDefaults.radiusSaver provides radius
    ) {
        // Sets headlineTitle1 as the ambient style for text that does not choose its own.
        ProvideTextStyle(
            value = typography.headlineTitle1,
            content = content
        )
    }
}
