package io.dravoza.dna.core.system

interface VpnObserver {
    val isVpnConnected: Boolean

    /**
     * Seconds spent on a VPN since the previous report.
     */
    val timeSpentOnVpn: Float
}
