/*
 * Handles any error by setting showBottomSheet to false, whatever Throwable is passed in.
 */
package headline

import modalbottomsheet.ModalBottomSheetState

class FilterSheetErrorHandler(
    private val modalState: ModalBottomSheetState
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        modalState.showBottomSheet.value = false
    }
}
