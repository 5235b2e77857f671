/*
 * Creates the animated-image factory by reflection: it looks up the implementation's constructor
 * by parameter types at run time and caches the instance it builds. Any exception is swallowed,
 * and null is returned.
 */
package animation.factory

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl
import com.facebook.imagepipeline.animated.factory.AnimatedFactory

object AnimatedFactoryProvider {
    private var factory: AnimatedFactory? = null
    /**
     * Becomes true only when a factory was built, so a failed attempt is retried on the next call.
     * After a success, new arguments are ignored and the cached instance is returned.
     */
    private var loaded = false

    @JvmStatic
    fun createFactory(
        platformBitmapFactory: pc.d_2,
        executorSupplier: sc.g_2,
        forceSmallCacheThresholdBytes: qc.m_2<ta.d_2, xc.e_2>,
        downscaleFrames: Boolean,
        preWarmFrames: Boolean,
        threadPoolSize: Int,
        forDecode: xa.g_2
    ): AnimatedFactory? {
        if (!loaded) {
            try {
                val cl = AnimatedFactoryV2Impl::class.java
                val classes: MutableList<Class<*>> = ArrayList(9)
                classes.add(pc.d_2::class.java)
                classes.add(sc.g_2::class.java)
                classes.add(qc.m_2::class.java)
                // getConstructor matches exact types, so the Boolean and Int parameters need
                // primitive classes, in the same order as the newInstance arguments.
                classes.add(Boolean::class.javaPrimitiveType!!)
                classes.add(Boolean::class.javaPrimitiveType!!)
                classes.add(Int::class.javaPrimitiveType!!)
                classes.add(xa.g_2::class.java)

                factory = cl
                    .getConstructor(*classes.toTypedArray())
                    .newInstance(
                        platformBitmapFactory, executorSupplier, forceSmallCacheThresholdBytes,
                        downscaleFrames, preWarmFrames, threadPoolSize, forDecode
                    ) as AnimatedFactory
            } catch (e: Throwable) {
                // Do nothing.
            }
            loaded = factory != null
        }
        return factory
    }
}
