/*
 * Builds a preview composable that stacks three GalaxyJaltaNex.Default cards, in sizes S, L and
 * XL, inside GalaxyTheme, with 16dp side padding and 40dp gaps between them. All three cards share
 * the same background drawable and a click handler that does nothing, so only the size and wording
 * differ. Because the preview is a value rather than a function, a host can pass it straight to
 * ComposeView.setContent.
 */
package cyvitra

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.GalaxyTheme
import jaltanex.JaltaNexData
import jaltanex.CardSize
import jaltanex.GalaxyJaltaNex

object JaltaNexComposables {
    /**
     * The type is a composable lambda taking no arguments, which is the shape setContent accepts.
     */
    val cardSizesSample = @Composable {
        GalaxyTheme {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                // The smallest card gets a one-word action label, while the L and XL cards get a
                // longer one.
                GalaxyJaltaNex.Default(
                    data = JaltaNexData(
                        type = CardSize.S,
                        title = "Ceci est un wording pour parler du jeu des JO 2024",
                        action = "jouer",
                        imageRes = DrawableResources.bg_countdown
                    ),
                    onCardClick = { },
                )
                Spacer(modifier = Modifier.height(40.dp))
                GalaxyJaltaNex.Default(
                    data = JaltaNexData(
                        type = CardSize.L,
                        title = "Ceci est un wording pour parler du jeu des JO 2024",
                        action = "Jouer au jeu collector",
                        imageRes = DrawableResources.bg_countdown
                    ),
                    onCardClick = { },
                )
                Spacer(modifier = Modifier.height(40.dp))
                // The XL card is the only one with a longer, different title.
                GalaxyJaltaNex.Default(
                    data = JaltaNexData(
                        type = CardSize.XL,
                        title = "Collect'Or revient pour une saison 2, votre délégation vous attend !",
                        action = "Jouer au jeu collector",
                        imageRes = DrawableResources.bg_countdown
                    ),
                    onCardClick = { },
                )
            }
        }
    }
}
