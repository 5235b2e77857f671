/*
 * Builds a demo screen that stacks two countdown cards in a full-width column. One card's deadline
 * is 30 seconds ahead and the other's is already reached; both use the same text and no-op
 * actions. The column is exposed as the composable lambda countdownCardsContent, which
 * ToggleContentLambda wraps in GalaxyTheme, and toggleContent wraps that in turn as the value
 * handed to the host view. Each deadline is read from the clock at the moment the content
 * composes.
 */
package app.cards.countdown

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.countdown.CountDownCard
import app.countdown.CountDownCardData
import app.ui.theme.GalaxyTheme

object CardCountDownComposables {


    object CountdownCardsLambda {
        @Composable
        fun content() {
            Column(modifier = Modifier.fillMaxWidth()) {

                // System.currentTimeMillis counts milliseconds, so adding 30000 puts this deadline
                // 30 seconds after this line runs during composition.
                val countDownCardData1 = CountDownCardData(
                    timeStamp = System.currentTimeMillis() + 30000,
                    title = "Avant les Jeux Olympiques de Paris 2024",
                    subTitle = "Titre de section",
                    timeStampDescription = "Score, podium, médailles, restez à jour sur le Tour de France en activant les notifications",
                    actionTxtOptedIn = "notifications activées",
                    actionTxtOptedOut = "activer les notifications",
                    onAction = {},
                )

                CountDownCard.CountDownCard(
                    modifier = Modifier.fillMaxWidth(),
                    visible = true,
                    countDownCardData = countDownCardData1,
                )
                // A fixed 40 dp gap separates the future-deadline card from the reached one.
                Spacer(modifier = Modifier.height(40.dp))

                // The deadline is the current time, so it is already reached: this is the second
                // case the screen shows.
                val countDownCardData2 = CountDownCardData(
                    timeStamp = System.currentTimeMillis(),
                    title = "Avant les Jeux Olympiques de Paris 2024",
                    subTitle = "Titre de section",
                    timeStampDescription = "Score, podium, médailles, restez à jour sur le Tour de France en activant les notifications",
                    actionTxtOptedIn = "notifications activées",
                    actionTxtOptedOut = "activer les notifications",
                    onAction = {},
                )

                CountDownCard.CountDownCard(
                    modifier = Modifier.fillMaxWidth(),
                    visible = true,
                    countDownCardData = countDownCardData2,
                )
            }
        }
    }

    object ToggleContentLambda {
        @Composable
        fun content() {
            // Wraps the countdown cards in GalaxyTheme. This is the content the fragment passes to
            // its ComposeView.
            GalaxyTheme(content = countdownCardsContent)
        }
    }

    /**
     * ToggleContentLambda reads this only when it composes, and by then this object is
     * initialized, so declaring it below its user is fine.
     */
    val countdownCardsContent = @Composable { CountdownCardsLambda.content() }

    val toggleContent = @Composable { ToggleContentLambda.content() }
}
