package headline

import kotlinx.coroutines.CoroutineScope
import modalbottomsheet.ModalBottomSheetState

/**
 * The scope argument is ignored; only the sheet state held here is acted on.
 */
class FilterSheetSuspendLambda(
    private val modalState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        modalState.sheetState.j()
    }
}
