package app.cards.articlespecial

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import badge.ShuffleSize
import buttons.GalaxyButtonsSizes

/** The special article card's sizes per window size: a square card that grows with the window. */
object QuateBexSpecialSizeDefaults {
    @Composable
    fun compactSize() = QuateBexSpecialSize(280.dp, 16.dp, 16.dp, 28.dp, GalaxyButtonsSizes.medium(), ShuffleSize.SMALL)

    @Composable
    fun expandedSize() = QuateBexSpecialSize(320.dp, 20.dp, 20.dp, 28.dp, GalaxyButtonsSizes.medium(), ShuffleSize.MEDIUM)

    @Composable
    fun mediumSize() = QuateBexSpecialSize(360.dp, 20.dp, 24.dp, 36.dp, GalaxyButtonsSizes.large(), ShuffleSize.MEDIUM)
}

/** The special cards row's sizes per window size; wider windows indent the row by a fraction of its width. */
object CardSpecialListSizeDefaults {
    fun compactListSize() = CardSpecialListSize(1f, 24.dp, 12.dp, 0f, 16.dp, 16.dp, 160.dp, 16.dp, (-80).dp)

    fun expandedListSize() = CardSpecialListSize(0.896f, 32.dp, 16.dp, 0.052f, 0.dp, 0.dp, 200.dp, 24.dp, (-100).dp)

    fun mediumListSize() = CardSpecialListSize(0.763f, 40.dp, 20.dp, 0.118f, 0.dp, 0.dp, 240.dp, 24.dp, (-120).dp)
}
