/*
 * Shows the same comment confirmation as BaseCommentDialog, with its view and buttons inherited,
 * but inside a Material bottom sheet.
 */
package comment2

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.telrobex.apps.info.R

class CommentSheetDialog : BaseCommentDialog() {

    companion object {

        fun newInstance(bundle: Bundle) = CommentSheetDialog().apply {
            arguments = bundle
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.ShareCommentDialogTheme)
        // Opens fully expanded rather than at the peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
