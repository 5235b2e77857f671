/*
 * Reports a NAT mapping type from the natdetector native bridge and starts detection against two
 * STUN servers given as "host:port" strings. configure replaces the stored servers, and detection
 * only runs when both strings parse.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.jericho.natdetector.NatDetectorBridge
import org.json.JSONObject

@DnaBean
class NatDetectionService: AnalyticsReporter {
    private val addrPorts = ArrayList<Pair<String, Int>>()

    companion object {
        // Runs when the class is initialised, so the native library is loaded before any bridge
        // call made through this service.
        init {
            System.loadLibrary("natdetector")
        }
    }

    @Synchronized
    override fun appendControlAnalytics(controlPayload: JSONObject) {
        // The type is read before updateNATStatus starts detection again.
        val type = NatDetectorBridge.getLastNatType().toString().lowercase()
        controlPayload.put("natMapping", type)
        updateNATStatus()
    }

    fun configure(stunServer1: String, stunServer2: String) {
        // Clearing first means one unparsable string leaves fewer than two entries, and then no
        // detection runs.
        addrPorts.clear()

        processAddressPort(stunServer1)?.let {
            addrPorts.add(it)
        }

        processAddressPort(stunServer2)?.let {
            addrPorts.add(it)
        }

        updateNATStatus()
    }

    fun updateNATStatus() {
        if (addrPorts.size == 2) {
            val addrPort1 = addrPorts[0]
            val addrPort2 = addrPorts[1]
            NatDetectorBridge.detectNatType(addrPort1.first, addrPort1.second, addrPort2.first, addrPort2.second)
        }

    }
}

/**
 * Example: "host:3478" gives ("host", 3478); "host", "a:b:c" (including bare IPv6 text) and
 * "host:abc" give null.
 */
internal fun processAddressPort(input: String): Pair<String, Int>? {
    val splitList = input.split(':')
    var addressPort: Pair<String, Int>? = null

    if (splitList.size == 2) {
        try {
            addressPort = Pair(splitList[0], splitList[1].toInt())
        } catch (e: NumberFormatException) {
            //no need to handle this exception
        }
    }
    return addressPort
}
