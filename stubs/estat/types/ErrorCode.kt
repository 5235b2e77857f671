// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package types

/** The device's reachability, as the hits carry it. */
enum class ErrorCode(val value: String) { NOT_REACHABLE("0"), WIFI("wifi"), GSM("gsm") }

/** How hits go: as they come (STANDARD), or kept while the network is away (DISCONNECTED). */
enum class TransmissionType(val value: String) {
    STANDARD("standard"), DISCONNECTED("disconnected");

    companion object {
        fun fromValue(value: String?) = entries.firstOrNull { it.value == value }
    }
}

enum class DeviceType(val value: String) { TV("tv"), TABLET("tablet"), PHONE("phone") }
