/*
 * Computes caret rectangles on a text layout and builds a single selection from a range. Both
 * cursorRect and createSelection go through resolveCursorRect, which asks isAtBoundary and then
 * picks a line rectangle or a character rectangle. createSelection reads start, end and direction
 * of the range out of context through TextRange. equalsHandles compares a nullable handle pair
 * with a selection.
 */
package textlayout

import a3.TextLayout
import a3.TextRange
import l3.Rect2

fun TextLayout.cursorRect(offset: Int): Rect2 = resolveCursorRect(offset)

fun TextLayout.resolveCursorRect(offset: Int): Rect2 {
    // For text "ab" at offset 1, both neighbours share one line, so isAtBoundary returns false and
    // the character rectangle is used.
    return when (isAtBoundary(offset)) {
        true -> lineRect(offset)
        false -> charRect(offset)
    }
}

fun TextLayout.createSelection(
    start: Int,
    end: Int,
    direction: Int,
    context: Long,
    selectionVisible: Boolean,
    editable: Boolean,
): Selection2 {
    return SingleSelection(
        editable,
        1,
        1,
        if (!selectionVisible) null else HandlePair(
            start = HandlePair.HandleAnchor(
                rect = resolveCursorRect(TextRange.start(context)),
                offset = TextRange.start(context),
                coordinates = 1L,
            ),
            end = HandlePair.HandleAnchor(
                rect = resolveCursorRect(TextRange.end(context)),
                offset = TextRange.end(context),
                coordinates = 1L,
            ),
            selectionReversed = TextRange.reversed(context),
        ),
        TextSegment(1L, 1, start, end, direction, this)
    )
}

fun HandlePair?.equalsHandles(selection: Selection2?): Boolean {
    // A missing handle pair or a missing selection counts as a match.
    if (this == null) return true
    if (selection == null) return true
    // When both handles share coordinates, they match only if their offsets are equal.
    if (start().coordinates() == end().coordinates()) {
        if (start().offset() != end().offset()) return false
    } else {
        // With different coordinates, the first handle must sit at offset 0, the last handle must
        // match the current segment's last offset, and every segment must have empty text.
        val firstHandle = if (selectionReversed()) start() else end()
        if (firstHandle.offset() != 0) return false
        val lastHandle = if (selectionReversed()) end() else start()
        if (selection.currentSegment().lastOffset() != lastHandle.offset()) return false
        var noText = true
        selection.forEachSegment { if (it.text().isNotEmpty()) noText = false }
        return noText
    }
    return true
}

// True when the text is empty or no neighbouring offset lies on the same line.
fun TextLayout.isAtBoundary(offset: Int): Boolean {
    if (layoutInput().text().isNotEmpty()) {
        val lineNumber = lineForOffset(offset)
        if (offset != 0 && lineNumber == this.lineForOffset(offset - 1)) {
            return false
        }

        // An offset at the end of the text has no next character, so the second check is skipped.
        if (offset != layoutInput().text().length && lineNumber == this.lineForOffset(offset + 1)) {
            return false
        }
    }
    return true
}
