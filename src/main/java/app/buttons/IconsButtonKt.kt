/*
 * Builds the icon buttons page from composable lambdas: a lazy column painted with the theme
 * background whose rows come from addWeatherIcons, plus a centered caption-bold "Weather" heading
 * that is usable as a lazy list item.
 */
package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/** Content for the icon buttons page. */
object IconsButtonKt {
    /** List of icon buttons on the themed background. */
    val iconsButtonContent: @Composable () -> Unit = {
        LazyColumn(
            modifier = Modifier.background(GalaxyTheme.colors.background),
        ) {
            // Here `this` is the LazyListScope of the LazyColumn builder, so any items that
            // addWeatherIcons adds to it become rows of this background-filled list.
            addWeatherIcons(this)
        }
    }

    /** Weather section heading. */
    internal val weatherIconButton: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Weather",
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            color = GalaxyTheme.colors.text,
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.captionBold,
        )
    }
}
