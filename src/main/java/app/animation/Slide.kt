package app.animation

import b0.n0_2
import o3.n_2
import o3.r_2

/**
 * Pairs a function producing the slide offset with the animation spec that animates it.
 */
data class Slide(
    val slideOffset: (r_2) -> n_2,
    val animationSpec: n0_2<n_2>
)
