/*
 * Builds a draw result by running onDrawBlock against cacheParams, then replays that result on
 * each G call until the cache is invalidated. drawCacheFor rebuilds only while isCacheValid is
 * false. T0 clears both that flag and the stored result, and o1, x0 and the onDrawBlock setter all
 * go through T0. getCacheBuilder is registered with cacheParams at construction and lazily creates
 * the shared cacheDrawScope.
 */
package app.painter

import androidx.compose.ui.Modifier

internal class CacheDrawModifierNode(
    cacheParams: w1.e_2,
    onBuildDrawCache: w1.e_2.() -> w1.j_2
) : Modifier.Node(), w1.c_2, r2.g1_2, w1.b_2 {
    private var cacheDrawScope: w1.p_2? = null

    var onDrawBlock: w1.e_2.() -> w1.j_2 = onBuildDrawCache
        set(value) {
            field = value
            T0()
        }

    override fun getDensity(): o3.d_2 = r2.k_2.i(this)

    override fun getLayoutDirection(): o3.t_2 = r2.k_2.l(this)

    override fun d(): Long = o3.s_2.c(r2.k_2.h(this, r2.d1_2.a(128)).a())

    init {
        cacheParams.q(this)
        cacheParams.B(::getCacheBuilder)
    }

    override fun o1() = T0()

    override fun G(scope: b2.c_2) = drawCacheFor(scope).a().invoke(scope)

    override fun T0() {
        cacheDrawScope?.d()
        isCacheValid = false
        cacheParams.A(null)
        r2.s_2.a(this)
    }

    override fun x0() {
        T0()
    }

    override fun h2() {
        super.h2()
        cacheDrawScope?.d()
    }

    // Whether the draw result held by the cache scope is up to date
    private var isCacheValid = false

    private val cacheParams: w1.e_2 = cacheParams

    fun getCacheBuilder(): z1.g2_2 {
        val graphicsContext = cacheDrawScope
            ?: w1.p_2().also { cacheDrawScope = it }
        // An existing scope is reused, and r2.k_2.j(this) is attached only while c() still returns
        // null.
        if (graphicsContext.c() == null) {
            graphicsContext.e(r2.k_2.j(this))
        }
        return graphicsContext
    }

    fun drawCacheFor(scope: b2.c_2): w1.j_2 {
        if (!isCacheValid) {
            // The result is cleared before the block runs, so a block that sets nothing leaves b()
            // null for the check below.
            cacheParams.A(null)
            cacheParams.v(scope)
            r2.h1_2.a(this) {
                onDrawBlock(cacheParams)
            }
            if (cacheParams.b() == null) {
                o2.a_2.c("DrawResult not defined, did you forget to call onDraw?")
            }
            isCacheValid = true
        }
        return cacheParams.b()!!
    }
}
