/*
 * Suspending callback that hides the sheet held by the shared modal state, so a caller resumes
 * only once sheetState.hide() returns.
 */
package headline

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import modalbottomsheet.ModalBottomSheetState

@OptIn(ExperimentalMaterial3Api::class)
class FilterSheetSuspendLambda(
    private val modalState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        modalState.sheetState.hide()
    }
}
