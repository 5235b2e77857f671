/*
 * Sealed ad event hierarchy, so a when over it must cover every subclass.
 */
package player.action

import fr.telrobex.player.ads.NoMidrollCause

sealed class AdEvent3 {

    data object ON_CAPPING : AdEvent3()
    /**
     * Both count bounds may be null, while the positions are required.
     */
    class AdCappingRange(val minPosition: Int, val maxPosition: Int, val minCount: Int?, val maxCount: Int?) :
        AdEvent3()

    class AdCappingPair(val start: Int?, val end: Int?) : AdEvent3()

    class NoMidroll(val noMidrollCause: NoMidrollCause) : AdEvent3()
}
