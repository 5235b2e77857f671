/*
 * Places a Material SnackbarHost at the bottom center of a full-width box. The host shows
 * whichever snackbar hostState currently holds and renders it through the snackbar lambda, which
 * defaults to the plain Material Snackbar from SnackBarLambdas.
 */
package snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object GalaxySnackBarHost {
    @Composable
    fun Default(
        modifier: Modifier = Modifier,
        hostState: SnackbarHostState,
        snackbar: @Composable (SnackbarData) -> Unit = SnackBarLambdas.snackBarContent
    ) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // wrapContentWidth keeps the snackbar at its own width, centered rather than
            // stretched, with 16dp kept clear of the edges.
            SnackbarHost(
                hostState = hostState,
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                snackbar = { snackbar(it) }
            )
        }
    }
}
