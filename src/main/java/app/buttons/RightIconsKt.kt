/*
 * Provides composable content for a vertically scrolling list of text labels. Five lambdas, each
 * typed with a LazyItemScope receiver so it can serve as list item content, draw one fixed word as
 * a centered bold caption. The caption fills the row width inside 10dp of padding and uses the
 * theme's onBackground color. The last lambda paints the theme background behind a LazyColumn and
 * hands item building to allRightIcons, passing the dark-theme flag and the list's own scope.
 */
package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.isSystemInDarkTheme
import app.ui.theme.GalaxyTheme

/**
 * The body uses nothing from the LazyItemScope receiver, so the same caption would render
 * unchanged outside a list item if the receiver type were dropped.
 */
val primaryIconLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Primary",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    )
}

val secondaryIconLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Secondary",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    )
}

val tertiaryIconLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Tertiary",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    )
}

val yellowIconLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Yellow",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    )
}

val weatherIconLambda: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Weather",
        style = GalaxyTheme.typography.captionBold,
        color = GalaxyTheme.colors.onBackground,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
    )
}

/**
 * The LazyColumn scrolls by itself. isSystemInDarkTheme() runs again on every recomposition.
 */
val buttonRowLambda: @Composable () -> Unit = {
    val isDarkTheme = isSystemInDarkTheme()
    val modifier = Modifier
        .background(GalaxyTheme.colors.background)
    LazyColumn(
        modifier = modifier
    ) {
        // Here this is the LazyColumn's LazyListScope, so any items allRightIcons adds through it
        // appear in this column; the dark-theme flag is read before the builder block, in
        // composable context.
        allRightIcons(isDarkTheme, this)
    }
}
