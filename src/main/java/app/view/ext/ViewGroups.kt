/*
 * Adds index access and lazy child and depth-first descendant sequences to ViewGroup, reading each
 * child by position as iteration goes.
 */
package app.view.ext

import android.view.View
import android.view.ViewGroup

operator fun ViewGroup.get(index: Int): View =
    getChildAt(index) ?: throw IndexOutOfBoundsException("Index: $index, Size: $childCount")

val ViewGroup.children: Sequence<View>
    get() = Sequence { childIterator(this) }

val ViewGroup.descendants: Sequence<View>
    get() = Sequence { DepthFirstIterator(children.iterator(), ViewChildrenMapper) }

fun childIterator(viewGroup: ViewGroup): MutableIterator<View> = object : MutableIterator<View> {

    private var index = 0
    override fun next(): View = viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun hasNext(): Boolean = index < viewGroup.childCount
    // The index steps back first so that the next call returns the child that slid into the
    // removed slot.
    override fun remove() {
        index--
        viewGroup.removeViewAt(index)
    }
}
