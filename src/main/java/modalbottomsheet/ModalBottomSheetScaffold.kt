package modalbottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme
import buttons.ButtonSizes
import buttons.GalaxyButtonsSizes

/**
 * A screen's modal bottom sheet: showBottomSheet puts it in the composition, sheetState animates it.
 * show() opens it; hide() slides it out, after which onHidden() takes it out of the composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ModalBottomSheetState(
    val sheetState: SheetState,
    val showBottomSheet: MutableState<Boolean>,
) {
    fun show() {
        showBottomSheet.value = true
    }

    suspend fun hide() {
        sheetState.hide()
    }

    fun onHidden() {
        showBottomSheet.value = false
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberModalBottomSheetState(): ModalBottomSheetState {
    val sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showBottomSheet = remember { mutableStateOf(false) }
    return remember(sheetState) { ModalBottomSheetState(sheetState, showBottomSheet) }
}

/**
 * A scaffold (top bar, floating button, content) with a modal bottom sheet over it while
 * sheetState shows one. A tap outside or a swipe down closes the sheet and calls onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalBottomSheetScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    sheetState: ModalBottomSheetState,
    sheetContent: @Composable ColumnScope.() -> Unit,
    onDismissRequest: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = Color.Transparent,
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            content()
        }
    }
    if (sheetState.showBottomSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                sheetState.onHidden()
                onDismissRequest()
            },
            sheetState = sheetState.sheetState,
            containerColor = GalaxyTheme.colors.surface,
            content = sheetContent,
        )
    }
}

/** The sheet's own measures for a screen width. */
data class ResponsiveSizingInfo(
    val demoTopPadding: Dp,
    val demoTextStyle: TextStyle,
    val demoButtonSize: ButtonSizes,
    val demoBottomPadding: Dp,
)

@Composable
fun modalBottomSheetSizeInfo(widthDp: Int): ResponsiveSizingInfo = if (widthDp < 600) {
    ResponsiveSizingInfo(16.dp, GalaxyTheme.typography.body16Regular, GalaxyButtonsSizes.medium(), 24.dp)
} else {
    ResponsiveSizingInfo(24.dp, GalaxyTheme.typography.body16Regular, GalaxyButtonsSizes.large(), 32.dp)
}
