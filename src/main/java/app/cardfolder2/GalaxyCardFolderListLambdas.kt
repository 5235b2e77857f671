/*
 * Supplies a preview lambda that renders GalaxyCardFolderList with a title and six sample folders.
 * Short and long titles alternate, so cards whose text needs different heights are shown together.
 */
package app.cardfolder2

import androidx.compose.runtime.Composable

object GalaxyCardFolderListLambdas {
    /**
     * The onClick ignores its argument, so tapping a card in the preview does nothing.
     */
    val listPreview: @Composable () -> Unit = {
    GalaxyCardFolderList(
    title = "Les dossiers Jeux olympiques",
    viewData = listOf(
    CardFolderViewData(
    title = "Titre du dossier ",
    badge = "6 contenus"
    ),
    CardFolderViewData(
    title = "Titre du dossier sur deux lignes, Titre du dossier sur 3 lignes",
    badge = "6 contenus"
    ),
    CardFolderViewData(
    title = "Titre du dossier ",
    badge = "6 contenus"
    ),
    CardFolderViewData(
    title = "Titre du dossier sur deux lignes, Titre du dossier sur 3 lignes",
    badge = "6 contenus"
    ),
    CardFolderViewData(
    title = "Titre du dossier ",
    badge = "6 contenus"
    ),
    CardFolderViewData(
    title = "Titre du dossier sur deux lignes, Titre du dossier sur 3 lignes",
    badge = "6 contenus"
    ),
    ),
    onClick = { _ ->

    } )
    }
}
