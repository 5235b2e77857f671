/*
 * Adapts the state object i0_2 to i_2: it reads item positions from the layout info that state.s()
 * returns and forwards scroll calls to state. b reports the exact offset of a visible item and
 * otherwise extrapolates one from the average line size of the visible items.
 */
package lazylayout

import lazylayout.i0_2
import lazylayout.s_2
import k0.i_2
import kotlin.math.max

class LazyLayoutAdapter(
    private val state: i0_2
) : i_2 {
    override fun a(): Int = s60.z_2.x0(state.s().i())?.index ?: 0

    override val itemCount: Int
        get() {
            return state.s().g()
        }

    override fun b(index: Int): Float {
        val layoutInfo = state.s()
        // With no visible items there is no line to average, and computeCrossAxisSize needs at
        // least one line.
        if (layoutInfo.i().isEmpty()) {
            return 0f
        }

        val itemInfo = layoutInfo.i().find { it.index == index }
        if (itemInfo != null) {
            val offset = if (layoutInfo.a() == e0.v_2.Vertical) {
                o3.n_2.k(itemInfo.n())
            } else {
                o3.n_2.j(itemInfo.n())
            }
            return offset.toFloat()
        }

        // Item not visible: estimate its offset from the average line size
        val numOfLanes = state.B()
        val crossAxisSize = computeCrossAxisSize(layoutInfo)
        val direction = if (index < f()) -1 else 1
        // Rounds away from the first visible index. With f() = 2 and 3 lanes, index 10 gives (10 -
        // 2 + 2) / 3 = 3 lines ahead; with f() = 5, index 0 gives (0 - 5 - 2) / 3 = -2, because
        // Kotlin integer division truncates toward zero.
        val mainAxisIndex = (index - f() + (numOfLanes - 1) * direction) / numOfLanes
        val crossAxisOffset = crossAxisSize * mainAxisIndex
        return crossAxisOffset.toFloat() - e()
    }

    override fun f(): Int = state.o()
    override fun e(): Int = state.p()

    override suspend fun c(block: suspend e0.z_2.() -> Unit) {
        e0.d0_2.b(state, null, block)
    }

    override fun d(scope: e0.z_2, index: Int, offset: Int) {
        state.I(index, offset, true)
    }

    // Average size of the visible lines plus the spacing between them
    private fun computeCrossAxisSize(layoutInfo: s_2): Int {
        val isVertical = layoutInfo.a() == e0.v_2.Vertical
        val spacing = layoutInfo.h()
        val content = layoutInfo.i()
        var lanesCount = 0
        var totalSize = 0

        val crossAxisIndex: (Int) -> Int = { index ->
            if (isVertical) {
                content[index].c()
            } else {
                content[index].h()
            }
        }
        var i = 0
        while (i < content.size) {
            val lineIndex = crossAxisIndex(i)
            // Items whose line index is -1 are skipped and do not count as lines.
            if (lineIndex == -1) {
                i++
                continue
            }
            var lineSize = 0
            // Consecutive items with the same line index form one line, sized by its largest item.
            // For example, lines of 100 and 120 with spacing 8 return 110 + 8 = 118.
            while (i < content.size && crossAxisIndex(i) == lineIndex) {
                lineSize = max(
                    lineSize,
                    if (isVertical) {
                        o3.r_2.f(content[i].a())
                    } else {
                        o3.r_2.g(content[i].a())
                    }
                )
                i++
            }
            totalSize += lineSize
            lanesCount++
        }
        return (totalSize / lanesCount) + spacing
    }
}
