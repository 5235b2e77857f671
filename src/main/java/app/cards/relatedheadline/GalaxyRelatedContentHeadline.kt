/*
 * Renders a related-content headline as a row: a chevron icon, then a column holding an optional
 * badge above the text. Widths, icon and badge sizes and spacings come from the current window
 * size through the size-info selector. The seen flag chooses the text color.
 */
package app.cards.relatedheadline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import badge.BadgeGalaxy
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo

/**
 * Related content headline: a chevron icon followed by an optional badge and the headline text,
 * sized according to the current window size.
 */
@Composable
fun GalaxyCardRelatedContentHeadline(
    modifier: Modifier = Modifier,
    viewData: CardRelatedContentHeadlineViewData
) {

    // This one value sets the row width, icon size, badge size, column start margin and badge
    // spacer below.
    val sizeInfo = CardRelatedContentHeadlineSizeInfo(rememberScreenInfo().sizeInfo)

    // The size-class width comes first, the caller's modifier is chained after it, and the end
    // padding is applied last.
    val headlineModifier = sizeInfo.width
        .then(modifier)
        .padding(end = GalaxyTheme.spacing.dimension5.dp)

    Row(
        modifier = headlineModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Decorative icon, so a null content description leaves it out of what accessibility
        // services announce.
        Icon(
            painter = painterResource(id = DrawableResources.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 2.dp)
                .size(sizeInfo.iconSize),
            tint = GalaxyTheme.colors.iconTint
        )
        // Its start padding is the gap between the chevron and the badge and text.
        Column(
            modifier = Modifier
                .padding(start = sizeInfo.badgeMarginStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With no badge, neither the badge nor its spacer is drawn, so the text sits at the
            // top of the column.
            viewData.badge?.let {
                BadgeGalaxy(
                    viewData = it,
                    badgeSize = sizeInfo.badgeSize
                )
                Spacer(modifier = Modifier.height(sizeInfo.badgeBottomSpacer))
            }
            Text(
                text = viewData.text,
                color = if (viewData.isSeen) GalaxyTheme.colors.textSeen else GalaxyTheme.colors.textUnseen,
                style = GalaxyTheme.typography.headlineTitle2
            )
        }
    }
}
