package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.mutator.CommentViewHolder
import app.ui.theme.GalaxyTheme

@Composable
fun ButtonsScreen() {
    // Read once here and passed to each section builder, so all sections use the same value.
    val isMutableOn = CommentViewHolder.isEnabled()

    LazyColumn(
        modifier = Modifier.background(GalaxyTheme.colors.background)
    ) {
        // Each header item is followed by its section; this order is the on-screen order.
        item(content = ButtonsKt.noIconsButton)
        addAllSections(isMutableOn, this)
        item(content = ButtonsKt.leftIconsButton)
        addLeftIcons(isMutableOn, this)
        item(content = ButtonsKt.buttonIconsButton)
        WeatherIconsSection.addWeatherIcons(this)
        item(content = ButtonsKt.rightIconsButton)
        allRightIcons(isMutableOn, this)
    }
}
