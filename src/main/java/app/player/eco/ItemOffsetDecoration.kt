/*
 * Adds a right-hand gap after each RecyclerView item except the last, sized from a dimension
 * resource read through a weakly held context.
 */
package app.player.eco

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class ItemOffsetDecoration(val contextRef: WeakReference<Context>, val spacingResId: Int) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once on first use; if the context is already gone it stays -1 and no gap is ever
     * added.
     */
    val spacingPx: Int by lazy {
        contextRef.get()?.resources?.getDimensionPixelSize(spacingResId) ?: -1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val currentItem = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        if (adapter != null) {
            // With four items, positions 0 to 2 get spacingPx on the right and position 3 gets
            // none; a view with no adapter position (-1) gets none.
            if (currentItem >= 0 && currentItem < adapter.itemCount - 1) {
                if (spacingPx >= 0) {
                    outRect.right = spacingPx
                }
            }
        }
    }
}
