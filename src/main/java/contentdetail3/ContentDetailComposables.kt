/*
 * Holds composable lambdas for the bottom sheet drag handle, one plain and one wrapped in
 * GalaxyTheme.
 */
package contentdetail3

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import androidx.compose.material3.BottomSheetDefaults as SheetDefaults

/**
 * Opt-in is needed because BottomSheetDefaults is experimental Material3 API.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object ContentDetailComposables {
    val dragHandle: @Composable (() -> Unit) = {
        SheetDefaults.DragHandle()
    }
    /**
     * The same drag handle, wrapped in GalaxyTheme.
     */
    val themedDragHandle: @Composable (() -> Unit) = {
        GalaxyTheme { dragHandle() }
    }
}
