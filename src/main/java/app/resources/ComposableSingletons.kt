package app.resources

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import fr.telrobex.apps.info.R

/**
 * Classe regroupant les singletons pour Kotlin, nécessaires pour Compose.
 * Utilisée pour conserver des instances uniques de composants Compose.
 */
public object ComposableSingletons {
    /**
     * Contenu de l'icône affichée dans la barre supérieure de la scaffold.
     * Correspond généralement à une icône de retour (flèche) dans l'interface utilisateur.
     */
    public val scaffoldTopBarIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringResource(R.string.history_img_back),
        )
    }
}
