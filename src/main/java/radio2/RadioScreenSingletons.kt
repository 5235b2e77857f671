/*
 * Holds fixed composable lambdas that draw a loading skeleton for a radio screen: a shimmering
 * placeholder line, a header that uses that line as its top app bar title above a divider, and a
 * shimmer card for each list index. The header and card lambdas take a LazyItemScope receiver, so
 * they fit lazy list item slots.
 */
package radio2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.cards.CardShimmer
import app.ui.extensions.dividerEffect
import app.ui.extensions.shimmerEffect
import app.ui.theme.GalaxyTheme
import placeholder.PlaceholderBlock

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are experimental Material3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object RadioScreenSingletons {
    /** Línea de carga con efecto shimmer. */
    val loaderContent: @Composable () -> Unit = @Composable {
        // The line spans 80% of the available width and is 8 dp tall.
        PlaceholderBlock(
            modifier = Modifier.fillMaxWidth(0.8f).height(8.dp).shimmerEffect(),
        )
    }

    /** Cabecera de carga: barra superior con la línea de carga como título, seguida de un divisor. */
    val itemContent:
        @Composable
        LazyItemScope.() -> Unit = @Composable {
        // The title slot gets the same loaderContent lambda instance rather than a new one.
        TopAppBar(
            title = RadioScreenSingletons.loaderContent,
            colors =
            TopAppBarDefaults.topAppBarColors(
                containerColor = GalaxyTheme.colors.headerBackground,
                titleContentColor = Color.Unspecified,
            ),
        )

        Divider(
            modifier = Modifier.fillMaxWidth().dividerEffect(),
            color = GalaxyTheme.colors.divider,
            thickness = 1.dp,
        )
    }

    /** Tarjeta de carga para cada elemento de la lista. */
    val itemsContent:
        @Composable
        LazyItemScope.(
        index: Int,
        ) -> Unit = @Composable { _ ->
        CardShimmer()
    }
}
