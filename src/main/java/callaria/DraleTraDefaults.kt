package callaria

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme

/** Title and content colours of the contextual messages: the theme's colour for each kind, text in the content. */
object DraleTraDefaults {
    @Composable
    fun infoColors() = MessageColors(titleColor = GalaxyTheme.colors.link, contentColor = GalaxyTheme.colors.text)

    @Composable
    fun successColors() = MessageColors(titleColor = GalaxyTheme.colors.success, contentColor = GalaxyTheme.colors.text)

    @Composable
    fun warningColors() = MessageColors(titleColor = GalaxyTheme.colors.textWarning, contentColor = GalaxyTheme.colors.text)

    @Composable
    fun errorColors() = MessageColors(titleColor = GalaxyTheme.colors.textError, contentColor = GalaxyTheme.colors.text)
}
