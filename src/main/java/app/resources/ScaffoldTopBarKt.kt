package app.resources

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fr.telrobex.apps.info.R
import app.typography.FontFamilies.brandFamily

/**
 * Composable personnalisé de top app bar.
 *
 * @param titleTopBar Titre à affiché dans la toolbar.
 * @param modifier  [Modifier] : utilisé pour appliquer un style ou des contraintes.
 * @param onBackClickTopBar Action lors du clic sur le bouton de navigation dans la barre du haut.
 * @param scaffoldState État de la Scaffold, par défaut rememberScaffoldState().
 * @param content Le contenu principal passé à la Scaffold.
 */
@Composable
public fun ScaffoldTopBar(
    titleTopBar: String,
    modifier: Modifier = Modifier,
    onBackClickTopBar: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    content: @Composable (PaddingValues) -> Unit,
) {
    // Scaffold hands content PaddingValues that reserve room for the top bar. Content must apply
    // them or it is drawn underneath. Bar colours are read from theme attributes of the current
    // Context, so they follow the active theme. The default scaffoldState is remembered here; pass
    // one in to drive it from outside.
    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = titleTopBar,
                        style = TextStyle(
                            fontSize = 18.sp,
                            fontFamily = brandFamily,
                        ),
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBackClickTopBar,
                    ) {
                        // Reuses the single lambda held by ComposableSingletons.
                        ComposableSingletons.scaffoldTopBarIcon()
                    }
                },
                backgroundColor = resolveColor(R.attr.ftvi_toolbarWithBackButtonBgColor),
                contentColor = resolveColor(R.attr.colorSecondary),
                elevation = 4.dp,
            )
        },
        content = content,
    )
}
