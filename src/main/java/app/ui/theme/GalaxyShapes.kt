package app.ui.theme

import o0.f_2

/**
 * Constructor and componentN order runs from radius0 up to radius50.
 */
data class GalaxyShapes(
    val radius0: f_2,
    val radius2: f_2,
    val radius4: f_2,
    val radius8: f_2,
    val radius16: f_2,
    val radius18: f_2,
    val radius24: f_2,
    val radius36: f_2,
    val radius38: f_2,
    val radius50: f_2
)
