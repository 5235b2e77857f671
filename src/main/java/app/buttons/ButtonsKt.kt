/*
 * Builds the buttons screen as one lazy list on the theme background. ButtonsKt2 items alternate
 * with section groups added by helper functions.
 */
package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.isSystemInDarkTheme
import app.ui.theme.GalaxyTheme

@Composable
fun ButtonsScreen() {
    // This is read once per composition and passed to three of the four helpers. addWeatherIcons
    // receives only the list scope.
    val isDarkTheme = isSystemInDarkTheme()

    LazyColumn(
        modifier = Modifier.background(GalaxyTheme.colors.background)
    ) {
        item(content = ButtonsKt2.noIconsButton)
        addAllSections(isDarkTheme, this)
        item(content = ButtonsKt2.leftIconsButton)
        addLeftIcons(isDarkTheme, this)
        item(content = ButtonsKt2.buttonIconsButton)
        addWeatherIcons(this)
        item(content = ButtonsKt2.rightIconsButton)
        allRightIcons(isDarkTheme, this)
    }
}
