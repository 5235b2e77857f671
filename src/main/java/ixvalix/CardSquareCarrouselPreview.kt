package ixvalix

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.theme.GalaxyTheme

/**
 * Preview of the empty state: empty items and no emptyContent, so only the header renders.
 */
@Composable
@Preview
fun GalaxyCardSquareCarrouselPreview() {
    GalaxyTheme {
        GalaxyCardSquareCarrousel.Default(
            sectionTile = "Section",
            items = emptyList(),
            onSeeAllItems = {},
            onItemClicked = { _, _ -> }
        )
    }
}

/** The carousel with its sample items, as the card square demo shows it. */
@Composable
fun CardSquareCarrouselPreview() {
    GalaxyTheme {
        CardSquareComposables.carouselPreview()
    }
}
