/*
 * A demo screen for the Galaxy snackbar. Three buttons each launch a long-duration snackbar
 * through one shared ScaffoldState, and the Scaffold's host draws it with GalaxySnackBar. Before
 * showing, each button sets a boolean state that decides whether a close icon appears. The close
 * click and the action click both dismiss the current snackbar. previewLambda wraps the same
 * content in PreviewContainer.
 */
package snackbar2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldDefaults
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.res.DrawableResources
import app.ui.theme.PreviewContainer
import buttons.GalaxyButtons
import kotlinx.coroutines.launch
import snackbar.GalaxySnackBar
import snackbar.GalaxySnackBarHost

object SnackBarComposables {
    /**
     * Kept as a composable lambda value rather than a function so it can be handed to
     * PreviewContainer below.
     */
    val contentLambda  = @Composable {
        // Despite its name, this holds the whole ScaffoldState; the snackbar queue is reached
        // through its snackbarHostState property.
        val snackBarHostState = rememberScaffoldState()
        // showSnackbar suspends until the snackbar is dismissed or times out, so each call runs in
        // this composition-bound scope, which is cancelled when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Decides whether the shown snackbar can be dismissed
        var isVisible by remember { mutableStateOf(false) }
        Scaffold(
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
            scaffoldState = snackBarHostState,
            snackbarHost = {
                GalaxySnackBarHost.Default(
                    hostState = it,
                    snackbar = {
                        GalaxySnackBar.Default(
                            modifier = Modifier.wrapContentHeight(),
                            snackBarData = it,
                            iconRes = DrawableResources.icon_placeholder,
                            showClose = isVisible,
                            onDismissClick = {
                                coroutineScope.launch {
                                    // currentSnackbarData is null when nothing is shown, and the
                                    // ?. then makes the click do nothing.
                                    snackBarHostState.snackbarHostState.currentSnackbarData?.dismiss()
                                }
                            },
                            onActionClick = {
                                coroutineScope.launch {
                                    // The action click calls dismiss rather than performAction, so
                                    // the suspended showSnackbar returns Dismissed, a result the
                                    // callers ignore.
                                    snackBarHostState.snackbarHostState.currentSnackbarData?.dismiss()
                                }
                            }
                        )
                    }
                )
            },
        ) {
            // padding(it) applies the Scaffold's inner padding so the buttons are not covered by
            // its bars or insets.
            Column(modifier = Modifier.fillMaxWidth().padding(it), horizontalAlignment = Alignment.CenterHorizontally) {
                // Sets isVisible to false first, so a snackbar that has an action shows no close
                // icon.
                GalaxyButtons.Primary(text = "SnackBar avec action", onClick = {
                    isVisible = false
                    coroutineScope.launch {
                        // The second argument is the action label. A call made while another
                        // snackbar is showing waits in the host state's queue.
                        snackBarHostState.snackbarHostState
                            .showSnackbar(
                                "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                                "Action",
                                duration = SnackbarDuration.Long
                            )
                    }
                })
                Spacer(modifier = Modifier.height(24.dp))
                // With no action label, the close icon is the only way to dismiss this snackbar
                // before it times out.
                GalaxyButtons.Primary(text = "SnackBar sans action", onClick = {
                    isVisible = true
                    coroutineScope.launch {
                        snackBarHostState.snackbarHostState
                            .showSnackbar(
                                "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                                null,
                                duration = SnackbarDuration.Long
                            )
                    }
                })
                Spacer(modifier = Modifier.height(24.dp))
                // No action and no close icon; the doubled text shows wrapping under
                // wrapContentHeight.
                GalaxyButtons.Primary(text = "SnackBar standard", onClick = {
                    isVisible = false
                    coroutineScope.launch {
                        snackBarHostState.snackbarHostState
                            .showSnackbar(
                                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                                null,
                                duration = SnackbarDuration.Long
                            )
                    }
                })
            }
        }
    }



    /**
     * Renders contentLambda inside the app's preview container.
     */
    val previewLambda = @Composable {
        PreviewContainer(
            contentLambda
        )
    }

}
