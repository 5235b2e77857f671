/*
 * Holds two composable lambdas, created once in this singleton: a text slot and a left-arrow icon
 * whose content description is read from a string resource when composed.
 */
package app.myspace.games

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.telrobex.apps.info.R

object GameWebViewComposables {

    val textLambda: @Composable (() -> Unit) = { Text("") }

    val arrowIconLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.games_img_description)
        )
    }
}
