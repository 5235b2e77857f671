/*
 * Spaces grid items evenly by splitting spacing between each item's left and right offsets
 * according to its column. A leading run of header items is skipped. With includeEdge the outer
 * edges also get full spacing; without it only the gaps between items are spaced.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val includeTopEdge: Boolean,
    private val headerCount: Int
) :
    RecyclerView.ItemDecoration() {
    private fun resetRect(rect: Rect) {
        rect.left = 0
        rect.right = 0
        rect.top = 0
        rect.bottom = 0
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions count from the first grid item, so headers come out negative and get zero
        // offsets.
        val position = parent.getChildAdapterPosition(view) - headerCount

        if (position >= 0) {
            val column = position % spanCount

            if (includeEdge) {
                // Example with spanCount 3 and spacing 12: the columns get left/right offsets of
                // 12/4, 8/8 and 4/12, so every gap and both edges total 12.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount && includeTopEdge) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                // Same example without edges gives 0/8, 4/4 and 8/0, so inner gaps total 12 and
                // the outer edges stay flush.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // The first row gets no top gap, and each later row gets one.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        } else {
            resetRect(outRect)
        }
    }
}
