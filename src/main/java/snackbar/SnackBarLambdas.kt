/*
 * Holds the default host renderer, which draws a plain Material Snackbar for the given data.
 */
package snackbar

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable

object SnackBarLambdas {
    val snackBarContent: @Composable (SnackbarData) -> Unit = { data ->
        Snackbar(data)
    }
}
