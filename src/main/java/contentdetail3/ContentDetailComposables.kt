package contentdetail3

import androidx.compose.runtime.Composable
import app.ui.theme.GalaxyTheme
import androidx.compose.material3.BottomSheetDefaults as SheetDefaults

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal object ContentDetailComposables {
    val lambda1: @Composable (() -> Unit) = {
        SheetDefaults.DragHandle()
    }
    /**
     * Same drag handle as lambda1, wrapped in GalaxyTheme.
     */
    val lambda2: @Composable (() -> Unit) = {
        GalaxyTheme { lambda1() }
    }
}
