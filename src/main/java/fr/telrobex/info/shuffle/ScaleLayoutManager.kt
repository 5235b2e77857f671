/*
 * Lays out items in a horizontal row and shrinks each child according to its distance from the
 * row's center, so the middle item is drawn largest. After each completed layout and each
 * horizontal scroll, updateChildScales recomputes every visible child's scale, activated state and
 * horizontal shift. Only scale and translation change; the children's laid-out left and right
 * edges stay the same.
 */
package fr.telrobex.info.shuffle

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.roundToInt

import resources.R

class ScaleLayoutManager(
    context: Context,
    val falloffRatio: Float = 1.5f,
    val shrinkFactor: Float = .25f
) : LinearLayoutManager(context, HORIZONTAL, false) {

    /**
     * Children whose center is closer than this many pixels to the row center get isActivated set.
     */
    val prominentThreshold = context.resources.getDimensionPixelSize(R.dimen.prominent_threshold)

    fun updateChildScales() {
        val halfWidth = width / 2f
        // Example: width 1000 gives halfWidth 500 and maxDistance 750. A child 375 px off center has
        // ratio 0.5, so scale 1 - 0.25 * 0.5 = 0.875.
        val maxDistanceToCenter = halfWidth * falloffRatio
        var childLeftOffset = 0f
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)!!

            val currentChildCenter = (child.left + child.right) / 2f
            val distanceToCenter = abs(currentChildCenter - halfWidth)
            child.isActivated = distanceToCenter < prominentThreshold

            val distanceRatio = (distanceToCenter / maxDistanceToCenter).coerceAtMost(1f)
            val scaleFactor = 1f - shrinkFactor * distanceRatio

            child.scaleX = scaleFactor
            child.scaleY = scaleFactor

            // Shift scaled children toward the center so the gaps left by shrinking are closed
            val direction = if (currentChildCenter > halfWidth) -1 else 1
            // Example: a 400 px wide child at scale 0.875, left of center, gets offset 400 * 0.125
            // / 2 = 25 and is pushed right.
            val offset = direction * child.width * (1 - scaleFactor) / 2f
            child.translationX = childLeftOffset + offset
            // A right shift also moves the previous child right by twice that amount. A left shift
            // is passed on through childLeftOffset and added to the next child's translation.
            if (offset > 0 && i >= 1) {
                getChildAt(i - 1)!!.translationX += offset * 2
                childLeftOffset = 0f
            } else if (offset < 0) {
                childLeftOffset = offset * 2
            } else {
                childLeftOffset = 0f
            }
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // Example: a width of 1000 with shrinkFactor 0.25 gives 1000 / 0.75, rounded to 1333 px of
        // extra layout space.
        return (width / (1 - shrinkFactor)).roundToInt()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        updateChildScales()
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            updateChildScales()
        }
        return scrolled
    }
}
