/*
 * Shows the empty state for the programs list as one full-width column with an icon, a title and a
 * description, all centered horizontally. A tablet boolean resource chooses both the outer padding
 * and the description text style. Icon size, spacing and text width come from dimension resources,
 * so each screen size can tune them without touching this code.
 */
package app.myspace.programs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import fr.telrobex.apps.info.R

@Composable
fun ProgramEmptyScreen() {

    // The is_tablet resource resolves per device configuration, and this one flag drives both the
    // padding choice and the description style below.
    val isTablet = booleanResource(R.bool.is_tablet)
    // On tablets the column gets 8dp top and bottom with 32dp at the end. On phones it gets 24dp
    // on top, no bottom padding and 16dp at the end. Start padding is zero in both cases.
    val paddingValues = if (isTablet) {
        PaddingValues(start = 0.dp, top = 8.dp, end = 32.dp, bottom = 8.dp)
    } else {
        PaddingValues(start = 0.dp, top = 24.dp, end = 16.dp, bottom = 0.dp)
    }
    val iconSize = dimensionResource(R.dimen.my_space_program_empty_state_icon_size)
    val titlePadding =
        dimensionResource(R.dimen.my_space_program_empty_state_padding_title)
    val textPadding = dimensionResource(R.dimen.my_space_program_empty_state_padding_desc)
    val textWidth = dimensionResource(R.dimen.my_space_program_empty_state_width_desc)
    val descriptionStyle =
        if (isTablet) GalaxyTheme.typography.body18Regular else GalaxyTheme.typography.body16Regular

    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A tint of Color.Unspecified keeps the drawable's own colors instead of recoloring it
        // with the current content color.
        Icon(
            painter = painterResource(R.drawable.ic_rounded_program),
            contentDescription = "pas de programme",
            modifier = Modifier.size(iconSize),
            tint = Color.Unspecified
        )

        // Giving the title and the description the same fixed width makes both wrap within one
        // centered column instead of stretching across the full screen width.
        Text(
            text = stringResource(R.string.programs_empty_title),
            modifier = Modifier
                .padding(top = titlePadding)
                .width(textWidth),
            textAlign = TextAlign.Center,
            style = GalaxyTheme.typography.headlineTitle2.copy(color = GalaxyTheme.colors.textPrimary)
        )

        // Spacing comes from its own dimension, separate from the title's, while the width is
        // shared with the title.
        Text(
            text = stringResource(R.string.programs_empty_desc),
            modifier = Modifier
                .padding(top = textPadding)
                .width(textWidth),
            textAlign = TextAlign.Center,
            style = descriptionStyle.copy(color = GalaxyTheme.colors.textPrimary)
        )
    }
}
