/*
 * Function object that maps any value, including null, to null.
 */
package searchbar

object NullItemProvider : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
