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

        // isOptIn is forwarded as is, so null reaches the card when the data leaves it unset.
        app.countdown.CountDownCard(
            modifier = modifier,
            enabled = visible,
            imageUrl = countDownCardData.backgroundUrl,
            timestamp = countDownCardData.timeStamp,
            finishedTitle = countDownCardData.timeStampDescription,
            title = countDownCardData.title,
            finishedDescription = countDownCardData.subTitle,
            isReminderSet = countDownCardData.isOptIn,
            reminderOffButtonText = countDownCardData.actionTxtOptedOut,
            // Falls back to the opted-out label when no opted-in label is set
            reminderOnButtonText = countDownCardData.actionTxtOptedIn.ifEmpty { countDownCardData.actionTxtOptedOut },
            sizes = countDownCardSizes,
            onClick = { countDownCardData.onAction() },
        )
    }
}
