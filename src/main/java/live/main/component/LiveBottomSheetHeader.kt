/*
 * Draws the collapsed header of the live bottom sheet: a live badge and two lines of text on the
 * left, and a button on the right that calls openSheet. Badge size, button size and margins come
 * from the preset for the current window size class, and fraction fades the button.
 */
package live.main.component

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.PlayMode
import buttons.GalaxyButtons

@Composable
fun LiveBottomSheetHeader(fraction: Float, openSheet: () -> Unit) {

  // The preset is picked from rememberScreenInfo on each composition, so a window resize switches
  // between the compact, medium and expanded values.
  liveBottomSheetHeaderSizeSelector(
    screenInfo = rememberScreenInfo().sizeInfo
  ).also { headerSize ->

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .verticalScroll(rememberScrollState())
        .background(GalaxyTheme.colors.background)
        .padding(horizontal = headerSize.horizontalMargin)
        .padding(top = headerSize.topMargin)
        .padding(bottom = GalaxyTheme.spacing.dimension5.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {

      // Weight 1f gives the text column all the width the button leaves, which pushes the button
      // to the right edge.
      Column(modifier = Modifier.weight(1f)) {

        BadgeGalaxy(
          badgeGalaxyViewData = BadgeGalaxyViewData(
            playMode = PlayMode.Direct,
            liveSatus = "direct"
          ),
          shuffleSize = headerSize.badgeSize
        )

        Spacer(modifier = Modifier.height(headerSize.badgeBottomMargin))

        // Fixed French copy inviting the viewer to follow the live and ask questions.
        Text(
          text = "Suivez le Live en cours.",
          color = GalaxyTheme.colors.text,
          style = GalaxyTheme.typography.cardTitle2
        )

        Text(
          text = "Posez vos questions.",
          color = GalaxyTheme.colors.text,
          style = GalaxyTheme.typography.subHead
        )
      }

      // Alpha is 1 - fraction: fully shown at 0, half at 0.5 and invisible at 1.
      GalaxyButtons.Secondary(
        modifier = Modifier.alpha(1 - fraction),
        text = "consulter",
        iconResources = painterResource(DrawableIds.ic_chevron_up),
        alignment = buttons.IconAlignment.RIGHT,
        sizes = headerSize.buttonSize,
        action = openSheet
      )
    }
  }
}
