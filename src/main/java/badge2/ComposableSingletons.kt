/*
 * Builds a fixed preview grid of BadgeGalaxy badges inside one composable lambda. A Column stacks
 * a header row of size names and then one row for each PlayMode: Live, Stream, Replay and Direct.
 * Each mode row renders the same "label" badge at XLARGE, LARGE, MEDIUM and SMALL in that order,
 * so each column shows one size across all modes. Rows sit 20 dp apart with a 15 dp start inset,
 * and items within a row are 15 dp apart and vertically centred.
 */
package badge2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import badge.BadgeGalaxy
import badge.BadgeGalaxyViewData
import badge.PlayMode
import badge.ShuffleSize
import androidx.compose.material.Text

/**
 * Being an object, its property is initialised once, so every caller gets the same lambda instance
 * rather than a new one per composition.
 */
internal object ComposableSingletons {
    /**
     * Takes no parameters: modes, sizes and badge text are all hard-coded, so the preview changes
     * only by editing these calls.
     */
    val `badgeContent`: @Composable () -> Unit = { Column(modifier = Modifier.padding(start = 15.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start) {
        // Header positions come only from each text's width, the 15 dp spacing and the fixed start
        // paddings below. Nothing ties them to the badge widths, so resizing a badge means
        // retuning these paddings by hand.
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // XLarge gets no extra padding, so it sits at the row start above the first badge
            // column.
            Text(text = "XLarge",
                color = GalaxyTheme.colors.text)
            Text(text = "Large",
                modifier = Modifier.padding(start = 40.dp),
                color = GalaxyTheme.colors.text)
            Text(text = "Medium",
                modifier = Modifier.padding(start = 20.dp),
                color = GalaxyTheme.colors.text)
            Text(text = "Small",
                modifier = Modifier.padding(start = 2.dp),
                color = GalaxyTheme.colors.text)
        }
        // Live badges. The size order here, XLARGE to SMALL, has to match the header order or the
        // labels name the wrong column.
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically) {
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Live,
                text = "label"),
                badgeSize = ShuffleSize.XLARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Live,
                text = "label"),
                badgeSize = ShuffleSize.LARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Live,
                text = "label"),
                badgeSize = ShuffleSize.MEDIUM)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Live,
                text = "label"),
                badgeSize = ShuffleSize.SMALL)
        }
        // Stream badges, with the same size order and spacing as the Live row.
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically) {
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Stream,
                text = "label"),
                badgeSize = ShuffleSize.XLARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Stream,
                text = "label"),
                badgeSize = ShuffleSize.LARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Stream,
                text = "label"),
                badgeSize = ShuffleSize.MEDIUM)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Stream,
                text = "label"),
                badgeSize = ShuffleSize.SMALL)
        }
        // Replay badges, with the same size order as the rows above.
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically) {
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Replay,
                text = "label"),
                badgeSize = ShuffleSize.XLARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Replay,
                text = "label"),
                badgeSize = ShuffleSize.LARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Replay,
                text = "label"),
                badgeSize = ShuffleSize.MEDIUM)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Replay,
                text = "label"),
                badgeSize = ShuffleSize.SMALL)
        }
        // Direct badges form the last row; a new PlayMode needs its own row here to appear in the
        // preview.
        Row(horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically) {
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Direct,
                text = "label"),
                badgeSize = ShuffleSize.XLARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Direct,
                text = "label"),
                badgeSize = ShuffleSize.LARGE)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Direct,
                text = "label"),
                badgeSize = ShuffleSize.MEDIUM)
            BadgeGalaxy(viewData = BadgeGalaxyViewData(badgeType = PlayMode.Direct,
                text = "label"),
                badgeSize = ShuffleSize.SMALL)
        }
    }
    }
}
