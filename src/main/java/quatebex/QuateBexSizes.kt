package quatebex

import androidx.compose.ui.unit.dp

/**
 * Holder for three shared carousel size sets; the getters return the same static objects on every
 * call.
 */
object QuateBexSizes {

  /**
   * compact, medium and large list their five values in the same constructor order; large is
   * largest in each.
   */
  val compact = QuateBexCarrouselSizes(24.dp, 16.dp, 8.dp, 301.dp, 16.dp)

  val medium = QuateBexCarrouselSizes(24.dp, 32.dp, 32.dp, 328.dp, 16.dp)

  val large = QuateBexCarrouselSizes(32.dp, 40.dp, 40.dp, 383.dp, 20.dp)
}
