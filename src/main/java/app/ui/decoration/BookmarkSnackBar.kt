/*
 * Shows a Material transient bar whose content is a custom BookmarkSnackBarView rather than the
 * standard snackbar layout. make inflates that view, hands it the message and type, then builds
 * the bar at full width with the given duration or a short one. The constructor clears the frame's
 * background and padding, and anchors the bar above the optional view. Callers still have to call
 * show.
 */
package app.ui.decoration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.common.view.BookmarkSnackBarView

class BookmarkSnackBar(
    parent: ViewGroup,
    content: BookmarkSnackBarView,
    private val anchorView: View?
) : BaseTransientBottomBar<BookmarkSnackBar>(parent, content, content) {
    init {
        setupLayout()
    }

    fun setupLayout() {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
        anchorView?.let { setAnchorView(it) }
    }

    companion object {
        fun make(
            viewGroup: ViewGroup,
            message: String,
            messageType: Int,
            anchor: View?,
            duration: Int?
        ): BookmarkSnackBar {
            val customView = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.layout_custom_snackbar,
                viewGroup,
                false
            ) as BookmarkSnackBarView
            customView.showMessage(message, messageType)
            return BookmarkSnackBar(viewGroup, customView, anchor).apply {
                view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.duration = duration ?: LENGTH_SHORT
            }
        }
    }
}
