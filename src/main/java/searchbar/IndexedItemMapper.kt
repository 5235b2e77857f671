package searchbar

// Applies the mapper to the list item at the given index
class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException; mapper gets the raw element.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
