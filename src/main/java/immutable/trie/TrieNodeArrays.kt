package immutable.trie

/**
 * Manipulate data structure arrays used to represent [TrieNode.buffer]: keys and values are stored
 * in pairs at the start of a single array, followed by the child nodes
 * contained in current trie level.
 */
internal object TrieNodeArrays {

    /** Insert a new entry (pair of key and value) into the buffer of a [TrieNode]. */
    fun <K, V> insertEntry(buffer: Array<Any?>, index: Int, key: K, value: V): Array<Any?> = buffer.copyAndInsertEntry(index, key, value)

    /** Remove entry (pair of key and value) in [index] from the buffer of a [TrieNode]. */
    fun removeEntry(buffer: Array<Any?>, index: Int): Array<Any?> = buffer.copyAndRemoveEntry(index)

    /** Remove element in [index] from the buffer of a [TrieNode]. */
    fun removeElement(buffer: Array<Any?>, index: Int): Array<Any?> = buffer.copyAndRemoveElement(index)

    /**
     * Replace entry [index] with [newNode], placed just before position [newNodeTrieSize] to keep order of children nodes.
     */
    fun replaceEntryWithNode(buffer: Array<Any?>, index: Int, newNodeTrieSize: Int, newNode: TrieNode<*, *>): Array<Any?> = buffer.copyAndReplaceEntryWithNode(index, newNodeTrieSize, newNode)

    /** Insert a new entry (pair of key and value) at [indexOfNode] inside a new buffer, dropping the element at [indexOfNewEntry]. */
    fun <K, V> insertEntryAtIndex(buffer: Array<Any?>, indexOfNewEntry: Int, indexOfNode: Int, key: K, value: V): Array<Any?> = buffer.copyAndInsertEntryAtIndex(indexOfNewEntry, indexOfNode, key, value)

    /**
     * Extract the 5 bits of [hashCode] starting at bit [indexSegment].
     * That is, values 0..31.
     */
    fun extractBits(hashCode: Int, indexSegment: Int): Int = hashCode shr indexSegment and 0x1F

    /** Copy array [this] and insert key and value to array copy from [index] position. */
    private fun <K, V> Array<Any?>.copyAndInsertEntry(index: Int, k: K, v: V): Array<Any?> {
        val copy = arrayOfNulls<Any>(size + 2)
        copyInto(copy, 0, 0, index)
        copyInto(copy, index + 2, index, size)
        copy[index] = k
        copy[index + 1] = v
        return copy
    }

    /** Copy array [this] skipping the key and value in [index] position. */
    private fun Array<Any?>.copyAndRemoveEntry(index: Int): Array<Any?> {
        val copy = arrayOfNulls<Any>(size - 2)
        copyInto(copy, 0, 0, index)
        copyInto(copy, index, index + 2, size)
        return copy
    }

    /** Copy array [this] skipping element in [index] position. */
    private fun Array<Any?>.copyAndRemoveElement(index: Int): Array<Any?> {
        val copy = arrayOfNulls<Any>(size - 1)
        copyInto(copy, 0, 0, index)
        copyInto(copy, index, index + 1, size)
        return copy
    }

    /** Copy array [this] replacing the entry from [index] position with [node]. */
    private fun Array<Any?>.copyAndReplaceEntryWithNode(index: Int, nodeTrieSize: Int, node: TrieNode<*, *>): Array<Any?> {
        val copy = arrayOfNulls<Any>(size - 1)
        copyInto(copy, 0, 0, index)
        // Entries after index shift left by two. nodeTrieSize is the end of the old entry region,
        // so the node lands in the last freed slot, just ahead of the children. Example: [k0, v0,
        // k1, v1, c0] with index 0 and nodeTrieSize 4 becomes [k1, v1, N, c0].
        copyInto(copy, index, index + 2, nodeTrieSize)
        copy[nodeTrieSize - 2] = node
        copyInto(copy, nodeTrieSize - 1, nodeTrieSize, size)
        return copy
    }

    /** Copy array [this] contained in a [TrieNode], insert [k] and [v] at [targetIndex] and drop the element at [index]. */
    private fun <K, V> Array<Any?>.copyAndInsertEntryAtIndex(index: Int, targetIndex: Int, k: K, v: V): Array<Any?> {
        val copy = copyOf(size + 1)
        // The tail must move first, because the next copy writes up to index + 1 and would
        // overwrite the tail's first element before it is read. This requires targetIndex <=
        // index. The element at index is overwritten, so the buffer grows by one. Example: [k0,
        // v0, c0, c1] with index 2 and targetIndex 2 gives [k0, v0, k, v, c1].
        copy.copyInto(copy, index + 2, index + 1, size)
        copy.copyInto(copy, targetIndex + 2, targetIndex, index)
        copy[targetIndex] = k
        copy[targetIndex + 1] = v
        return copy
    }
}
