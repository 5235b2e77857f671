// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package listeners

/** Hears that the network is reachable again. */
interface ConnectionRecoveryListener {
    fun onConnectionRecovered()
}
