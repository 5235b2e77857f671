/*
 * Shows a horizontally scrolling row of setting shortcut cards, each calling the callback the
 * caller passes in. The window size picks the padding, and the information card is added only when
 * showInformation is true.
 */
package settings

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cards.Cards
import fr.telrobex.apps.info.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

@Composable
fun SettingCards(
    showInformation: Boolean,
    openNotificationSettings: () -> Unit,
    openWeather: () -> Unit,
    openInformation: () -> Unit,
    openNewsletter: () -> Unit
) {
    // Any window size other than Compact gets the larger padding: a Compact window uses dimension3
    // on both axes, while a wider one uses dimension7 horizontally and dimension5 vertically.
    val compact = rememberScreenInfo().sizeInfo is ScreenType.WindowSize.Compact
    val horizontalPadding = if (compact) GalaxyTheme.spacing.dimension3.dp else GalaxyTheme.spacing.dimension7.dp
    val verticalPadding = if (compact) GalaxyTheme.spacing.dimension3.dp else GalaxyTheme.spacing.dimension5.dp

    GalaxyTheme {

        // The content padding sits inside the scrolling area, so the first and last cards start
        // inset but can scroll out to the edges; spacedBy puts the dimension3 gap only between
        // cards, not at the ends.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = horizontalPadding,
                vertical = verticalPadding
            ),
            horizontalArrangement = Arrangement.spacedBy(GalaxyTheme.spacing.dimension3.dp)
        ) {

            // Informations
            if (showInformation) {
                // With showInformation false the row holds three cards, and weather becomes the
                // first.
                item {
                    Cards.SettingCard(
                        title = stringResource(R.string.setting_information_desc),
                        painter = painterResource(R.drawable.ic_newspaper_outlined),
                        onClick = openInformation
                    )
                }
            }

            // Météo
            item {
                // Only the weather card passes a color, so the other cards use whatever default
                // SettingCard gives that parameter.
                Cards.SettingCard(
                    title = stringResource(R.string.setting_weather_desc),
                    painter = painterResource(R.drawable.ic_weather_setting),
                    color = colorResource(id = R.color.royal_blue),
                    onClick = openWeather
                )
            }

            // Newsletters
            item {
                Cards.SettingCard(
                    title = stringResource(R.string.setting_newsletter_desc),
                    painter = painterResource(R.drawable.ic_mail_outlined),
                    onClick = openNewsletter
                )
            }

            // Notifications
            item {
                // The notification card is always the last item in the row.
                Cards.SettingCard(
                    title = stringResource(R.string.setting_notification_desc),
                    painter = painterResource(R.drawable.ic_bell_back),
                    onClick = openNotificationSettings
                )
            }
        }
    }
}
