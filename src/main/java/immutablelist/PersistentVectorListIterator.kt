/*
 * Walks a PersistentVector whose elements live in a trie under root() followed by a tail array:
 * positions inside the trie are read through a TrieIterator, and later ones come straight from the
 * tail. Each call first compares the vector's modCount with the value last recorded here. Each
 * add, remove or set records the new value and rebuilds the trie path, so later reads follow the
 * vector's new layout.
 */
package immutablelist

import mathutils.rootIndex
import java.util.ConcurrentModificationException

class PersistentVectorListIterator<T>(
  val vector: PersistentVector<T>,
  index: Int
) : AbstractListIterator<T>(index, vector.size), MutableListIterator<T> {

  /**
   * Null while the vector has no root, in which case every element is read from the tail.
   */
  var trieIterator: TrieIterator<T>? = null
  var expectedModCount = vector.modCount()
  /**
   * Index of the element last returned by next or previous; add and remove set it back to -1, so
   * set and remove throw until the cursor moves again.
   */
  var lastReturnedIndex = -1

  init {
    updateTrieIterator()
  }

  private fun resetIterator() {
    size = vector.size
    expectedModCount = vector.modCount()
    lastReturnedIndex = -1

    updateTrieIterator()
  }

  override fun add(element: T) {
    checkModCount()

    vector.add(index, element)
    index = index + 1

    resetIterator()
  }

  fun checkModCount() {
    if (expectedModCount != vector.modCount()) {
      throw ConcurrentModificationException()
    }
  }

  fun checkCanRemove() {
    if (lastReturnedIndex == -1) {
      throw IllegalStateException()
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun next(): T {
    checkModCount()
    ensureHasNext()

    lastReturnedIndex = index

    trieIterator?.also { iterator ->
      return if (iterator.hasNext()) {
        index = index + 1
        iterator.next()
      } else {
        // The trie part is used up, so its element count, iterator.size, is subtracted: with 32
        // elements in the trie, index 33 reads tail[1].
        vector.tail()[index++ - iterator.size] as T
      }
    }

    return vector.tail()[index++] as T
  }

  fun updateTrieIterator() {
    val root = vector.root()

    if (root == null) {
      trieIterator = null
      return
    }

    val tailOffset = tailOffset(vector.size)
    val rootIndex = rootIndex(index, tailOffset)
    val rootShift = vector.shift()
    val rootSize = rootShift / 5 + 1

    trieIterator?.also { iterator ->
      iterator.reset(root, rootIndex, tailOffset, rootSize)
    } ?: run {
      trieIterator = TrieIterator(root, rootIndex, tailOffset, rootSize)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun previous(): T {
    checkModCount()
    ensureHasPrevious()

    lastReturnedIndex = index - 1

    trieIterator?.also { iterator ->
      return when {
        // The element before the cursor is in the tail; at index 32 with 32 trie elements it is
        // not, so the trie steps back to element 31.
        index > iterator.size -> {
          vector.tail()[--index - iterator.size] as T
        }

        else -> {
          index = index - 1
          iterator.previous()
        }
      }
    }

    return vector.tail()[--index] as T
  }

  override fun remove() {
    checkModCount()
    checkCanRemove()
    vector.removeAt(lastReturnedIndex)
    // After next, the removed element sat just before the cursor, which moves back onto it; after
    // previous, the cursor already equals it.
    if (lastReturnedIndex < index) index = lastReturnedIndex
    resetIterator()
  }

  override fun set(element: T) {
    checkModCount()
    checkCanRemove()
    vector[lastReturnedIndex] = element
    expectedModCount = vector.modCount()
    updateTrieIterator()
  }
}
