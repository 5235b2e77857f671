@file:JvmName("NatDetectionServiceKt")

package io.dravoza.dna.core.system

/**
 * Accepts exactly one colon, e.g. "host:3478" gives ("host", 3478); anything else, or a
 * non-numeric port, returns null.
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
