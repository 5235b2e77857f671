/*
 * Defines fixed text rows and a screen that draws a themed, lazily laid out column. Each row value
 * is a composable extension on LazyItemScope, which is the receiver type of a LazyColumn item's
 * content. Each row renders one centered label in the theme's text color and body style.
 * leftIconsContent reads the system dark-theme flag during composition and hands it, together with
 * the list scope, to addLeftIcons, which fills the column.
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
import androidx.compose.foundation.isSystemInDarkTheme
import app.ui.theme.GalaxyTheme

/**
 * Holds five row lambdas as object-level values, created once and shared by every caller; they
 * differ only in their label text.
 */
object LeftIconsComposables {
    /**
     * fillMaxWidth lets TextAlign.Center center the label across the whole row width, and the
     * 10.dp padding applies on all four sides.
     */
    val primaryItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Primary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val secondaryItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Secondary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val tertiaryItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Tertiary",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val yellowItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Yellow",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    val weatherItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Weather",
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center,
            color = GalaxyTheme.colors.text,
            style = GalaxyTheme.typography.body16Regular
        )
    }

    /**
     * isSystemInDarkTheme() is read here, in composition, because the LazyColumn content lambda is a
     * LazyListScope builder rather than a composable, so composable calls cannot run inside it.
     */
    val leftIconsContent: @Composable () -> Unit = {
        val showIcons = isSystemInDarkTheme()

        LazyColumn(
            modifier = Modifier.background(GalaxyTheme.colors.background)
        ) {
            // this is the LazyColumn's LazyListScope. The builder adds no rows of its own, so the
            // column's contents come entirely from addLeftIcons. The flag it receives is re-read,
            // and the list rebuilt, when a system theme change recomposes this lambda.
            addLeftIcons(showIcons, this)
        }
    }
}
