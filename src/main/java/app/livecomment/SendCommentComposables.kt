/*
 * Provides two composable lambdas for a screen header: a title and a back icon, both tinted with
 * the theme's onPrimary colour so they show on a primary-coloured background.
 */
package app.livecomment

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.R
import app.ui.theme.GalaxyTheme

internal object SendCommentComposables {
    val participateLambda = @Composable {
        Text(
            text = "Participer au live",
            color = GalaxyTheme.colors.onPrimary,
            style = GalaxyTheme.typography.headlineTitle3
        )
    }

    /**
     * Only draws the icon; any click handling must come from whatever wraps this lambda.
     */
    val backIconLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_back_left),
            contentDescription = "Quitter l'ecran de connexion",

            tint = GalaxyTheme.colors.onPrimary,
        )
    }
}
