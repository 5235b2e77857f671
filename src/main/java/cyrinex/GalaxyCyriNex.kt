/*
 * Draws a clickable card of fixed size with a title and an icon on one row and a subtitle of up to
 * two lines beneath them. The caller passes a sizes preset and a spacings preset, and the layout
 * reads its dimensions only from these two and a fixed 8 dp corner radius. Colors and text styles
 * come from the theme. The card also reports its index to accessibility services as its position
 * in a list.
 */
package cyrinex

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CyriNexImpl(
    modifier: Modifier = Modifier,
    index: Int,
    title: String,
    subtitle: String,
    @DrawableRes iconResId: Int,
    sizes: CartEventBarSizes,
    spacings: CartEventBarSpacings,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = modifier
            .width(sizes.containerWidth)
            .height(sizes.containerHeight)
            // Exposes the card's position to accessibility services as a single-row list item
            .semantics(mergeDescendants = false) {
                // The column index is the caller's index. The row is always 0 and both spans are
                // 1, so index 2 means the third column.
                collectionItemInfo = CollectionItemInfo(0, 1, index, 1)
            },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = GalaxyTheme.colors.cardBackground,
        elevation = 0.dp,
    ) {
        // The column fills the fixed card size minus the padding on both sides, so with the
        // compact presets the content area is 264 - 32 = 232 by 104 - 32 = 72 dp.
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = spacings.horizontalPadding, vertical = spacings.verticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // SpaceBetween places the title at the start and the icon at the far end of the row.
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    style = GalaxyTheme.typography.cardTitle2,
                    color = GalaxyTheme.colors.titleText
                )
                // An empty contentDescription marks the icon as decorative, so screen readers
                // announce only the two texts.
                Icon(
                    modifier = Modifier.size(sizes.iconSize),
                    painter = painterResource(id = iconResId),
                    contentDescription = "",
                    tint = GalaxyTheme.colors.iconTint
                )
            }

            // contentPadding is used only as this vertical gap between the title row and the
            // subtitle.
            Spacer(modifier = Modifier.height(spacings.contentPadding))

            // The end padding narrows the subtitle, for example to 232 - 32 = 200 dp with the
            // compact presets. Text that needs more than two lines is cut off after the second.
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = spacings.iconPadding),
                style = GalaxyTheme.typography.metadata1Regular,
                color = GalaxyTheme.colors.textSecondary,
                maxLines = 2
            )
        }
    }
}
