package live.login

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import app.ui.theme.GalaxyTheme

/**
 * Lambdas are created once here and shared, so every recomposition of the top bar receives the
 * same instances.
 */
object ComposableSingletons
{

    /**
     * Composable lambda that renders the connexion title of the TopAppBar
     */
     val connexionTitleLambda = @Composable{
            Text(text = "Connexion",
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.cardTitle2)
    }

    /**
     * Composable lambda that renders the back icon of the TopAppBar
     */
     val backIconLambda = @Composable{
            // contentDescription is what screen readers announce for the back icon.
            Icon(
                painter = painterResource(DrawableIds.ic_back_left),
                contentDescription = "Quitter l'ecran de connexion",
                tint = GalaxyTheme.colors.textPrimary
            )
    }

}
