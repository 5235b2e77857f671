/*
 * Memoises the result of measureFunction for one pair of density and constraints, so repeated
 * calls to a with unchanged inputs return the same e0_2 without measuring again.
 */
package lazylayout

import lazylayout.e0_2
import lazylayout.f0_2

class ConstraintsCache(
    private val measureFunction: Function2<o3.d_2, o3.b_2, e0_2>
) : f0_2 {
    private var lastConstraints = o3.c_2.b()
    private var cachedResult: e0_2? = null
    private var density = 0f

    // Recomputes only when the constraints or the density change
    override fun a(
        density: o3.d_2,
        constraints: Long
    ): e0_2 {
        var result = cachedResult
        if (result == null || !o3.b_2.f(lastConstraints, constraints) || this.density != density.density) {
            this.lastConstraints = constraints
            this.density = density.density
            result = measureFunction.invoke(density, o3.b_2.a(constraints))
            cachedResult = result
        }
        // This is non-null here because the branch above assigns it whenever nothing was cached.
        return result!!
    }
}
