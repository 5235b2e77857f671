package app.state

import persistentmap.EmptyMaps

object CompositionLocalUtil {

    /**
     * Checks if a [CompositionLocal] is present in a [CompositionLocalMap].
     */
    fun <T: Any?> containsLocal(map: CompositionLocalMap, key: CompositionLocal<T>): Boolean =
        @Suppress("UNCHECKED_CAST")
        map.containsKey(key as CompositionLocal<Any?>)

    /**
     * Reads a [CompositionLocal] from a [CompositionLocalMap].
     */
    fun <T> readLocal(map: CompositionLocalMap, key: CompositionLocal<T>): T =
        @Suppress("UNCHECKED_CAST")
        (map[key as CompositionLocal<Any?>] ?: key.defaultProvider).provide(map) as T

    /**
     * Builds a map of the provided values. A value is only put in if it may override
     * or the parent scope does not hold its local yet.
     */
    fun mergeProviders(
        values: Array<out ProvidedValue<*>>,
        parentScope: CompositionLocalMap,
        currentScope: CompositionLocalMap = EmptyMaps.empty(),
    ): CompositionLocalMap =
        EmptyMaps.empty().builder().apply {
            // If values repeats a local, the later put replaces the earlier one.
            values.forEach { provider ->
                @Suppress("UNCHECKED_CAST")
                val key = provider.compositionLocal as ProvidableCompositionLocal<Any?>
                // A local already held by the parent scope is skipped unless the provider may
                // override it, so the parent's value stays in effect.
                if (provider.canOverride || !containsLocal(parentScope, key)) {
                    // Null when the current scope has no provider for this local; either way it is
                    // handed to provided() with the new value.
                    val scopedLocal = currentScope[key] as LocalValueProvider<Any?>?
                    @Suppress("UNCHECKED_CAST")
                    put(key, key.provided(provider as ProvidedValue<Any?>, scopedLocal))
                }
            }
        }.build()

}
