// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.channel

import java.util.UUID

/** This device's channel; its id is made once, when the channel is first asked for it. */
class AirshipChannel {
    private val listeners = mutableListOf<AirshipChannelListener>()

    /** The channel's tags, by group, as the last applied edit left them. */
    val tagGroups: MutableMap<String, MutableSet<String>> = mutableMapOf()

    val id: String by lazy { UUID.randomUUID().toString().also { id -> listeners.forEach { it.onChannelCreated(id) } } }

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor(this)
}

/** Collects tag changes; apply() writes them to the channel in the order they were made. */
class TagGroupsEditor internal constructor(private val channel: AirshipChannel) {
    private val changes = mutableListOf<Triple<Boolean, String, String>>()

    fun addTag(group: String, tag: String): TagGroupsEditor {
        changes.add(Triple(true, group, tag))
        return this
    }

    fun removeTag(group: String, tag: String): TagGroupsEditor {
        changes.add(Triple(false, group, tag))
        return this
    }

    fun apply() {
        for ((add, group, tag) in changes) {
            val tags = channel.tagGroups.getOrPut(group) { mutableSetOf() }
            if (add) tags.add(tag) else tags.remove(tag)
        }
        changes.clear()
    }
}

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}
