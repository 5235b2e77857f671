/*
 * Shows a title above a horizontally scrolling row of card folders, sized by cardFolderSizeInfo
 * for the current screen. The title and the row share one start inset derived from screen width.
 * Each card reports its click as its index in viewData.
 */
package app.cardfolder2

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo

@Composable
fun GalaxyCardFolderList(title: String, viewData: List<CardFolderViewData>, onClick: (Int) -> Unit) {
    val configuration = LocalConfiguration.current
    val screenInfo = rememberScreenInfo()
    val cardFolderSize = cardFolderSizeInfo(screenInfo.sizeInfo)
    // Start inset shared by the title and the card row
    val widthDp = remember {
        // Because remember has no keys, this is computed only on first composition, so later
        // changes to screenWidthDp do not update it. Example: a fraction of 0.1 on a 400 dp screen
        // gives 0.1 * 400 / 2 = 20 dp, plus horizontalExtraPadding.
        mutableStateOf((cardFolderSize.horizontalPaddingFraction * configuration.screenWidthDp / 2).dp + cardFolderSize.horizontalExtraPadding)
    }
    Column(
        modifier = Modifier
            .background(GalaxyTheme.colors.background)
            .wrapContentWidth()
            .padding(vertical = cardFolderSize.listVerticalPadding)
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = widthDp.value),
            color = GalaxyTheme.colors.primary,
            style = GalaxyTheme.typography.cardTitle2
        )
        Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))
        // The start padding comes after horizontalScroll, so it is part of the scrolled content
        // and scrolls away with the cards. IntrinsicSize.Max makes the row as tall as its tallest
        // card.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .height(IntrinsicSize.Max)
                .padding(start = widthDp.value)
        ) {
            viewData.forEachIndexed { index, item ->
                GalaxyCardFolder(item) { onClick(index) }
                // This spacer follows every card, including the last, so the row also ends with
                // one listSpacing gap.
                Spacer(Modifier.width(cardFolderSize.listSpacing))
            }
        }
    }
}

@Preview
@Composable
fun GalaxyCardFolderListPreview() {
    GalaxyTheme {
        GalaxyCardFolderListLambdas.listPreview()
    }
}
