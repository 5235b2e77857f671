/*
 * Composition local whose defaults come from a factory wrapped in DefaultLocalProvider, returned
 * by getProvider. The superclass receives a factory that only calls unexpectedDefaultProviderCall.
 * provide packs a value into a ProvidedValue2 that records explicit nulls.
 */
package app.state

 class ProvidedValue<T>(
     defaultFactory: (ProvidedScope) -> T
 ) : ProvidableCompositionLocal<T>(DefaultProviderFactory) {
     /**
      * Built once per instance and returned by every getProvider call.
      */
     private val provider = DefaultLocalProvider<T>(defaultFactory)
     override fun provide(value: T): ProvidedValue2<T> {
         // True only when value is null, so provide(null) sets explicitNull.
         val isADefaultValueEqualTo = value === null
         return ProvidedValue2<T>(
             compositionLocal = this,
             value = value,
             explicitNull = isADefaultValueEqualTo,
             materialized = null,
             defaultProvider = null,
             defaultProviderScope = null,
             mutationPolicyOverridesDefault = true
         )
     }
     override fun getProvider(): DefaultProvider<T> = provider

     private object DefaultProviderFactory : () -> Nothing {
         override fun invoke(): Nothing {
             // Returns Nothing, so this call must throw or never return.
             unexpectedDefaultProviderCall(
                 message = "Unexpected call to default provider"
             )
         }
     }
}
