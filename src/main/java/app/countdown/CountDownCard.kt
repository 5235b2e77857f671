package app.countdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

object CountDownCard {
    @Composable
    fun CountDownCard(
        modifier: Modifier = Modifier,
        visible: Boolean,
        countDownCardData: CountDownCardData,
    ) {
        // Only the Compact window size gets the compact set; every other size class shares the
        // other set.
        val countDownCardSizes = if (rememberScreenInfo().sizeInfo == ScreenType.WindowSize.Compact) {
            CountDownCardSizes2.compact()
        } else {
            CountDownCardSizes2.other()
        }

        // isOptIn is forwarded as is, so null reaches the bridge when the data leaves it unset.
        CountDownCardBridge(
            modifier = modifier,
            visible = visible,
            backgroundUrl = countDownCardData.backgroundUrl,
            timeStamp = countDownCardData.timeStamp,
            timeStampDescription = countDownCardData.timeStampDescription,
            title = countDownCardData.title,
            subTitle = countDownCardData.subTitle,
            isOptIn = countDownCardData.isOptIn,
            actionTxtOptedOut = countDownCardData.actionTxtOptedOut,
            // Falls back to the opted-out label when no opted-in label is set
            actionTxt = countDownCardData.actionTxtOptedIn.ifEmpty { countDownCardData.actionTxtOptedOut },
            countDownCardSizes = countDownCardSizes,
            onTap = { countDownCardData.onAction() },
        )
    }
}
