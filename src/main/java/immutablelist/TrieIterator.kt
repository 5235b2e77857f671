/*
 * Steps through the leaf elements of a trie of arrays and keeps, in path, the node at each level,
 * from the root at path[0] down to the current leaf. next and previous move index and refill only
 * the lower levels whose slot changed.
 */
package immutablelist

import java.util.NoSuchElementException

class TrieIterator<out E>(
  buffer: Array<out Any?>,
  index: Int,
  size: Int,
  pathLength: Int
) : AbstractListIterator<E>(index, size) {

  var pathLength = 0
  var path: Array<Any?> = emptyArray()
  var atLeafBoundary = false

  init {
    this.pathLength = pathLength
    path = arrayOfNulls(pathLength)
    path[0] = buffer
    // At index == size no element exists, so the path is filled for the last element and a later
    // previous only decrements index.
    this.atLeafBoundary = index == size
    fillPath(index - if (this.atLeafBoundary) 1 else 0, 1)
  }

  fun currentElement(): E {
    val pathIndex = index and 0b11111
    val elementBuffer = path[pathLength - 1]
    @Suppress("UNCHECKED_CAST")
    return (elementBuffer as Array<E>)[pathIndex]
  }

  fun fillPath(index: Int, fromPath: Int) {
    // Descends from level fromPath, picking each child by indexAtShift at a shift five bits lower
    // per level; with pathLength 3 and fromPath 1 the shifts are 10, then 5.
    var shift = (pathLength - fromPath) * 5
    for (i in fromPath until pathLength) {
      @Suppress("UNCHECKED_CAST")
      val values = path[i - 1] as Array<Any?>
      path[i] = values[indexAtShift(index, shift)]
      shift -= 5
    }
  }

  fun alignPath(mask: Int) {
    // Align the current index to this path element
    var shift = 0
    // Counts the lowest levels whose slot equals mask (0 after stepping forward, 31 after stepping
    // back), then refills the path from the highest of those levels down to the leaf.
    while (indexAtShift(index, shift) == mask) {
      shift += 5
    }
    if (shift > 0) {
      val pathIndex = pathLength - shift / 5 - 1
      fillPath(index, pathIndex + 1)
    }
  }

  override fun next(): E {
    if (!hasNext()) {
      throw NoSuchElementException()
    }
    val currentElement = currentElement()
    index = index + 1
    // Span the path to the right until a difference is found
    if (index == size) {
      atLeafBoundary = true
    } else {
      alignPath(0)
    }
    return currentElement
  }

  fun reset(buffer: Array<out Any?>, index: Int, size: Int, height: Int) {
    this.index = index
    this.size = size
    pathLength = height
    if (path.size < height) {
      path = arrayOfNulls(height)
    }
    path[0] = buffer
    atLeafBoundary = index == size
    fillPath(index - if (atLeafBoundary) 1 else 0, 1)
  }

  override fun previous(): E {
    if (!hasPrevious()) {
      throw NoSuchElementException()
    }
    index = index - 1
    // Span the path to the left until a difference is found
    if (atLeafBoundary) {
      atLeafBoundary = false
    } else {
      alignPath(0b11111)
    }
    return currentElement()
  }
}
