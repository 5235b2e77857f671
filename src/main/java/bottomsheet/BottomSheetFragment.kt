/*
 * Shows a demo screen in a fragment: the view binding's layout supplies a title and a ComposeView,
 * and that ComposeView hosts a scaffold with a scrollable list of forty lines and a modal bottom
 * sheet. A floating button sets the sheet state's showBottomSheet flag to true to open the sheet.
 * The sheet's dismiss button hides the sheet through the same state and clears the flag once
 * hiding completes. Sheet spacing, text style and button size come from sizing info derived from
 * the screen width in dp. The binding exists only between onCreateView and onDestroyView.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import buttons.GalaxyButtons
import app.binding.ComposeFragmentDemoBinding
import kotlinx.coroutines.launch
import app.utils2.Logger
import modalbottomsheet.ModalBottomSheetScaffold
import modalbottomsheet.ModalBottomSheetState
import modalbottomsheet.ResponsiveSizingInfo
import modalbottomsheet.modalBottomSheetSizeInfo
import modalbottomsheet.rememberModalBottomSheetState
import app.res.DrawableResources
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import androidx.compose.ui.platform.LocalConfiguration

class BottomSheetFragment : Fragment() {

    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * Throws if called before onCreateView assigns the binding or after onDestroyView clears it.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)

        val root = requireBinding().root
        requireBinding().title.setText(getString(StringResources.bottom_sheet))
        val composeView = requireBinding().composeView

        composeView.apply {
            // Disposing when the view tree lifecycle is destroyed ties the composition to the
            // fragment's view, not to the fragment, so it is built again on each onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalaxyTheme {
                    // The state and scope are remembered inside the composition, so they survive
                    // recompositions but are lost when the composition is disposed.
                    val sheetState = rememberModalBottomSheetState()
                    val scope = rememberCoroutineScope()
                    ModalBottomSheetScaffold(
                        floatingActionButton = {
                            // Opens the bottom sheet
                            ExtendedFloatingActionButton(
                                text = {
                                    Text(text = "Show bottom sheet")
                                },
                                onClick = {
                                    scope.launch {
                                        // Only the flag is set here. The scaffold receives this
                                        // same state object, so it sees the new value.
                                        sheetState.showBottomSheet.value = true
                                    }
                                },
                                contentColor = GalaxyTheme.colors.fabContent
                            )
                        },
                        sheetState = sheetState,
                        sheetContent = {
                            sheetContent(sheetState)
                        },
                        content = {
                            AppContent()
                        }, onDismissRequest = {
                            Logger.instance.debug("onSheetDismissed")
                        },
                    )
                }
            }
        }
        return root
    }

    @Composable
    fun AppContent() {
        // Scrollable content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(GalaxyTheme.colors.background)
        ) {
            // Draws forty rows, "hello 1" through "hello 40", each padded on all sides by the
            // theme's dimension5 spacing in dp.
            for (i in 1..40) {
                Text(
                    text = "hello $i",
                    modifier = Modifier.padding(GalaxyTheme.spacing.dimension5.dp),
                    color = GalaxyTheme.colors.primary,
                    style = GalaxyTheme.typography.body16Regular
                )
            }
        }
    }

    // Bottom sheet content
    @Composable
    fun sheetContent(sheetState: ModalBottomSheetState) {
        // This scope belongs to the sheet content's own composition and is used to run the
        // suspending hide call from the button's click handler.
        val scope = rememberCoroutineScope()
        // Sizing is read from the current configuration's screen width, so a width change such as
        // a rotation recomposes with new padding, text style and button size.
        val sizeInfo: ResponsiveSizingInfo = modalBottomSheetSizeInfo(LocalConfiguration.current.screenWidthDp)
        Column(
            modifier = Modifier
                .background(GalaxyTheme.colors.surface)
                .navigationBarsPadding()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(sizeInfo.demoTopPadding))

            Icon(
                painter = painterResource(DrawableResources.icon_placeholder),
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = GalaxyTheme.colors.iconTint
            )
            Spacer(Modifier.height(GalaxyTheme.spacing.dimension7.dp))

            Text(
                text = "Titre",
                style = GalaxyTheme.typography.cardTitle2
            )

            Spacer(Modifier.height(GalaxyTheme.spacing.dimension2.dp))
            Text(
                text = "Text body",
                style = sizeInfo.demoTextStyle
            )

            Spacer(Modifier.height(GalaxyTheme.spacing.dimension7.dp))
            GalaxyButtons.Primary(
                text = "dismiss",
                onClick = {
                    scope.launch {
                        // hide suspends until it returns. invokeOnCompletion runs after the
                        // launched coroutine ends, whether it finished, failed or was cancelled,
                        // so the flag is cleared in every case.
                        sheetState.hide()
                    }.invokeOnCompletion {
                        sheetState.showBottomSheet.value = false
                    }
                },
                sizes = sizeInfo.demoButtonSize
            )
            Spacer(Modifier.height(sizeInfo.demoBottomPadding))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy while the
        // fragment itself may stay alive.
        binding = null
    }
}
