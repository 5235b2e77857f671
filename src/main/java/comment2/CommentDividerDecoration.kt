/*
 * Draws the separator drawable over the list, across its inner width, just under each attached
 * child except the last; if the drawable fails to load nothing is drawn.
 */
package comment2

import android.content.Context
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import fr.telrobex.apps.info.R

class CommentDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    companion object

    private val divider = ContextCompat.getDrawable(context, R.drawable.separator)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider != null) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            // no separator below the last child
            val childCount = parent.childCount - 2
            // With 5 attached children the range is 0..3; with 0 or 1 child it is empty, so no
            // divider appears.
            for (i in 0..childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // The line starts at the child's bottom edge plus its bottom margin and is as tall
                // as the drawable's intrinsic height.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(
                    left,
                    top,
                    right,
                    bottom
                )
                divider.draw(canvas)
            }
        }
    }
}
