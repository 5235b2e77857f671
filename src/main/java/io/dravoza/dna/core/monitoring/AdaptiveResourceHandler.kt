/*
 * Forwards resource-pressure decisions from the watchers to script code: each method writes a
 * DEBUG log under the WATCHDOG scope when that level is enabled and then passes a fixed call
 * string to the CallExecutor.
 */
package io.dravoza.dna.core.monitoring

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

@DnaBean
class AdaptiveResourceHandler(private val callExecutor: CallExecutor) {
    
    fun activeP2P() {
        val level = LogLevel.DEBUG
        // The level check comes before building the message, so no log text is assembled when
        // DEBUG is off.
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "Disable P2P", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(level, "[DNA]", log)
        }
        callExecutor.execute("Panama.activeP2P();")
    }

    fun p2pCacheHigh() {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "P2PCacheHigh event", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(level, "[DNA]", log)
        }
        callExecutor.execute("Panama.p2pCacheHigh();")
    }

    /**
     * CpuWatcher calls this on every HIGH reading, not only when the level changes, so it may run
     * many times in a row.
     */
    fun peerPoolHigh() {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "PeerPoolHigh event", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(level, "[DNA]", log)
        }
        callExecutor.execute("Panama.peerPoolHigh();")
    }

    /**
     * BatteryWatcher calls this and activeP2P only on transitions, guarded by its own
     * peerPoolActive flag.
     */
    fun suspendP2P() {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "Enable P2P", null, arrayOf(LogScope.WATCHDOG))
            Logger.sink.write(level, "[DNA]", log)
        }
        callExecutor.execute("Panama.suspendP2P();")
    }
    
}
