package immutable.trie

import app.counter.assertCondition

/**
 * Contiene los elementos comunes de los iteradores que recorren trie nodes.
 */
internal abstract class TrieNodeBaseIterator<K, V, out T> : Iterator<T> {

    /** El buffer actual de nodes de trie que estamos iterando. */
    protected var buffer: Array<Any?> = TrieNode.EMPTY.buffer
        /**
         * Private setter: subclasses change position only through reset, setState or setIndex, so
         * buffer, size and index change together.
         */
        private set
    /**
     * El tamaño de este buffer.
     * Los índices pares (0, 2, 4, ...) hasta este tamaño son clave/valor;
     * los índices a partir de este tamaño son hijos.
     */
    private var size: Int = 0
    /** El índice actual dentro del buffer. */
    protected var index: Int = 0
        private set

    /** Devuelve la clave del par clave/valor en el índice actual. */
    @Suppress("UNCHECKED_CAST")
    fun currentKey(): K {
        assertCondition(hasNextEntry)
        return buffer[index] as K
    }

    /** Devuelve el hijo en el índice actual. */
    @Suppress("UNCHECKED_CAST")
    fun currentNode(): TrieNode<out K, out V> {
        assertCondition(hasNextNode)
        return buffer[index] as TrieNode<out K, out V>
    }

    val hasNextEntry: Boolean
        get() = index < size

    /** El valor de [hasNextEntry] se utiliza para regular la implementación [Iterator.hasNext]. */
    override fun hasNext(): Boolean = hasNextEntry

    /**
     * Only meaningful once every entry has been passed; the assertion requires index to already be
     * in the child region, at or after size.
     */
    val hasNextNode: Boolean
        @Suppress("BooleanMethodIsAlwaysInverted")
        get() {
            assertCondition(index >= size)
            return index < buffer.size
        }

    /** Omite la entrada al índice actual. */
    fun skipEntry() {
        assertCondition(hasNextEntry)
        // An entry takes two slots, key then value, so skipping an entry advances by two while
        // moving to a child advances by one.
        index += 2
    }

    /** Avanza el iterador hacia el siguiente nodo en el índice actual. */
    @Suppress("UNCHECKED_CAST")
    fun moveToNextNode() {
        assertCondition(hasNextNode)
        index += 1
    }

    /** Establece iteratorState básico con un buffer de nodos recién creado. */
    protected fun reset(buffer: Array<Any?>, size: Int) {
        // Starting at 0 places the iterator on the first entry, or on the first child when size is
        // 0.
        setState(buffer, size, 0)
    }

    /** Establece iteratorState básico dentro de un buffer de nodos existente. */
    protected fun setState(buffer: Array<Any?>, size: Int, index: Int) {
        this.buffer = buffer
        this.size = size
        this.index = index
    }

    /** Establece el [index] actual. */
    protected fun setIndex(index: Int) {
        this.index = index
    }
}
