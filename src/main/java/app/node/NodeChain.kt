/*
 * Walks a nested chain of entries into a caller-supplied vector, scores how alike two elements
 * are, and exposes one shared head sentinel. createNodeChain and updateNode only forward to the
 * private collectNodes and updateUnsafe.
 */
package app.node

import app.node.u0_2

/**
 * Created once when the file loads, so headNode returns the same object on every call.
 */
private val Head = object : androidx.compose.ui.e_2.c_2() {
    override fun toString(): String = "<Head>"
}.also { it.m2(-1) }

internal fun createNodeChain(
    modifier: androidx.compose.ui.e_2,
    result: h1.b_2<androidx.compose.ui.e_2.b_2>,
): h1.b_2<androidx.compose.ui.e_2.b_2> = collectNodes(modifier, result)

internal fun headNode() = Head

internal fun <T : androidx.compose.ui.e_2.c_2> u0_2<T>.updateNode(
    node: androidx.compose.ui.e_2.c_2
) {
    updateUnsafe(this, node)
}

// 2: same element, 1: same element type, 0: different type
internal fun compareElements(prev: androidx.compose.ui.e_2.b_2, next: androidx.compose.ui.e_2.b_2): Int =
    when {
        // Conditions are tried top down and the first that holds wins, so equal elements score 2
        // before the second test runs.
        prev == next -> 2
        s1.b_2.a(prev, next) -> 1
        else -> 0
    }

// Flattens the modifier chain into its single elements, appending them to result
private fun collectNodes(
    modifier: androidx.compose.ui.e_2,
    result: h1.b_2<androidx.compose.ui.e_2.b_2>,
): h1.b_2<androidx.compose.ui.e_2.b_2> {
    val list = h1.b_2(
        arrayOfNulls<androidx.compose.ui.e_2>(k70.i_2.e(result.o(), 16)),
        0
    )
    list.b(modifier)
    // Built only on the first entry of neither listed type, then reused, so one lambda serves the
    // whole walk.
    var block: ((androidx.compose.ui.e_2.b_2) -> Boolean)? = null
    while (list.r()) {
        val ent = list.x(list.o() - 1)
        when (ent) {
            is androidx.compose.ui.a_2 -> {
                list.b(ent.a())
                list.b(ent.d())
            }
            is androidx.compose.ui.e_2.b_2 -> result.b(ent)
            else -> {
                if (block == null) {
                    block = { element ->
                        result.b(element)
                        true
                    }
                }
                ent.c(block)
            }
        }
    }
    return result
}


private fun <T : androidx.compose.ui.e_2.c_2> updateUnsafe(
    element: u0_2<T>,
    node: androidx.compose.ui.e_2.c_2
) {
    // The cast to T is unchecked because T is erased at runtime, so the caller must pass a node of
    // the element's own node type.
    element.d(node as T)
}
