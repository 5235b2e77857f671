package topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources5.R
import app.ui.theme.GalaxyTheme

/**
 * A sub-page's top bar: a back arrow and the page's title.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopBar(
    title: String?,
    scrollBehavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = title ?: "",
                color = GalaxyTheme.colors.textPrimary,
                style = GalaxyTheme.typography.cardTitle2,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(R.drawable.ic_chevron_left),
                    contentDescription = null,
                    tint = GalaxyTheme.colors.iconPrimary,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = GalaxyTheme.colors.background),
        scrollBehavior = scrollBehavior,
    )
}
