package app.state

internal object StructuralEquality : StateEqualityPolicy<Any?> {
    /**
     * Uses equals, so distinct but equal instances count as equivalent.
     */
    override fun equivalent(a: Any?, b: Any?) = a == b
    override fun toString() = "StructuralEqualityPolicy"
}
