package app.player.util

import java.util.UUID

/**
 * An identifier of this installation, sent to the gateway: random, made once per process.
 */
object DeviceInfo {
    private val identifier: String by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getDeviceIdentifier(): String = identifier
}
