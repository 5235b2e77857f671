/*
 * Maps a list index to what renderer returns for that index and its element.
 */
package live.main

class IndexedItemAccessor(
    private val renderer: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    fun itemAt(
    index: Int
) =
        renderer(index, items[index])
    override fun invoke(p1: Int): Any = itemAt(p1)
}
