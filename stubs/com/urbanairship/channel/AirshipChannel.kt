// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.channel

import java.util.UUID

/** This device's channel; its id is made once, when the channel is first asked for it. */
class AirshipChannel {
    private val listeners = mutableListOf<AirshipChannelListener>()

    val id: String by lazy { UUID.randomUUID().toString().also { id -> listeners.forEach { it.onChannelCreated(id) } } }

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }
}

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}
