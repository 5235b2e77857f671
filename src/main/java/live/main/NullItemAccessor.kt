/*
 * Reads the list element at an index, so an index out of range throws, and then returns null.
 */
package live.main

class NullItemAccessor(
    private val items: List<Any>
) : (Int) -> Any? {
    fun accessItem(
    index: Int
): Any? {
        items[index]
        return null
    }
    override fun invoke(p1: Int): Any? = accessItem(p1)
}
