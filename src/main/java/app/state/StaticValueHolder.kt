package app.state

/**
 * Provider that ignores the scope and always resolves to the value it was built with.
 */
internal data class StaticValueHolder<T>(val value: T) : LocalValueProvider<T> {
    override fun resolve(
        scope: CompositionLocalMap
    ): T {
        return value
    }
}
