package components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.player.resources.StringResources

/** The ad's "more info" button: [onClick] opens the advertiser's page (PlaybackAction.ClickThrough). */
@Composable
fun MoreInfo(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = stringResource(StringResources.ftv_player_ads_more_info))
    }
}
