/*
 * Supplies an empty read-only String-to-Any map on every invocation.
 */
package analytics.attributes

object EmptyMapSupplier : () -> Map<String, Any> {
    override fun invoke() = mapOf<String, Any>()
}
