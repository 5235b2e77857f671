/*
 * Exposes a reusable composable lambda that shows one sample folder card inside a box sized to its
 * intrinsic max height.
 */
package app.cardfolder2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object CardFolderPreviewLambdas {
    val cardPreview: @Composable () -> Unit = {
    Box(
    modifier = Modifier.height(IntrinsicSize.Max),
    contentAlignment = Alignment.TopStart
    ) {
        // Unlike GalaxyCardFolderPreview, this is not wrapped in GalaxyTheme, so the caller must
        // supply the theme.
        GalaxyCardFolder(
            viewData = CardFolderViewData(
                title = "Titre du dossier ",
                badge = "6 contenus"
            ), onClick = {}
        )
    }
    }
}
