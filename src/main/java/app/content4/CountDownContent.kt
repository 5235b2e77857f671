/*
 * Shows a countdown card for a CountDownItem. The card is visible only when the app's
 * notifications are enabled for the current context. The card's action hands the item's deeplink
 * to the caller, and that deeplink may be null.
 */
package app.content4

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import app.countdown.CountDownCard
import app.countdown.CountDownCardData
import content2.PageItem

@Composable
fun renderCountDown(
    modifier: Modifier = Modifier,
    component: PageItem.CountDownItem,
    onClick: (deeplink: String?) -> Unit
) {
    val notificationManager = NotificationManagerCompat.from(LocalContext.current)
    // This is read directly each time the function composes and is not held in Compose state. A
    // change in system settings therefore shows up only when something else recomposes this
    // function.
    val isNotificationEnabled = notificationManager.areNotificationsEnabled()
    // Example: with a deeplink of null or "", isOptIn is copied from the item. With any non-empty
    // deeplink, it is null whatever the item says.
    CountDownCard.CountDownCard(
        modifier = modifier.fillMaxWidth(),
        visible = isNotificationEnabled,
        countDownCardData = CountDownCardData(
            backgroundUrl = component.backgroundUrl,
            timeStamp = component.timeStamp,
            timeStampDescription = component.timeStampDescription,
            title = component.title,
            subTitle = component.subTitle,
            actionTxtOptedIn = component.actionTxtOptedIn,
            actionTxtOptedOut = component.actionTxtOptedOut,
            onAction = {
                onClick(component.deeplink)
            },
            // The opt-in state only applies when the card has no deeplink
            isOptIn = if (component.deeplink.isNullOrEmpty()) component.isOptIn else null
        ),
    )
}
