/*
 * Holds ten per-category time counters for one core and derives used and total time from them.
 * Subtracting an earlier snapshot from a later one with minus gives the counts for the interval
 * between them, and equality, hashing and toString all cover the same ten fields.
 */
package io.dravoza.dna.core.system

class CoreMetrics(private val user: Long = 0,
                  private val nice: Long = 0,
                  private val system: Long = 0,
                  private val idle: Long = 0,
                  private val ioWait: Long = 0,
                  private val irq: Long = 0,
                  private val softIrq: Long = 0,
                  private val steal: Long = 0,
                  private val guest: Long = 0,
                  private val guestNice: Long = 0) {

    /**
     * Two instances are equal only when all ten counters match. The class check means a subclass
     * instance never equals a CoreMetrics.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CoreMetrics

        if (user != other.user) return false
        if (nice != other.nice) return false
        if (system != other.system) return false
        if (idle != other.idle) return false
        if (ioWait != other.ioWait) return false
        if (irq != other.irq) return false
        if (softIrq != other.softIrq) return false
        if (steal != other.steal) return false
        if (guest != other.guest) return false
        return guestNice == other.guestNice
    }

    /**
     * Combines the same ten fields that equals compares, so equal snapshots always hash the same.
     */
    override fun hashCode(): Int {
        var result = user.hashCode()
        result = 31 * result + nice.hashCode()
        result = 31 * result + system.hashCode()
        result = 31 * result + idle.hashCode()
        result = 31 * result + ioWait.hashCode()
        result = 31 * result + irq.hashCode()
        result = 31 * result + softIrq.hashCode()
        result = 31 * result + steal.hashCode()
        result = 31 * result + guest.hashCode()
        result = 31 * result + guestNice.hashCode()
        return result
    }

    /**
     * Subtracts field by field with no bounds check. For example, user 150 minus user 100 gives
     * user 50. If the argument holds larger counts, the results come out negative.
     */
    operator fun minus(coreMetrics: CoreMetrics): CoreMetrics {
        return CoreMetrics(
                user = user - coreMetrics.user,
                nice = nice - coreMetrics.nice,
                system = system - coreMetrics.system,
                idle = idle - coreMetrics.idle,
                ioWait = ioWait - coreMetrics.ioWait,
                irq = irq - coreMetrics.irq,
                softIrq = softIrq - coreMetrics.softIrq,
                steal = steal - coreMetrics.steal,
                guest = guest - coreMetrics.guest,
                guestNice = guestNice - coreMetrics.guestNice
        )
    }

    /**
     * Because ioWait is left out of both used and idle, it is missing from the total too. With
     * used 30, idle 60 and ioWait 10, the total is 90.
     */
    fun getTotal(): Long {
        return used + idle
    }

    // ioWait is not counted as used time
    val used: Long get() = user + nice + system + irq + softIrq + steal + guest + guestNice

    /**
     * Computes total and used fresh on each call.
     */
    override fun toString(): String {
        return "CoreMetrics(total:${getTotal()} used:$used user=$user, nice=$nice, system=$system, idle=$idle, " +
                "ioWait=$ioWait, irq=$irq, softIrq=$softIrq, steal=$steal, guest=$guest, guestNice=$guestNice)"
    }
}
