// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship.channel

import java.util.UUID

/** This device's channel; its id is made once, when the channel is first asked for it. */
class AirshipChannel {
    private val listeners = mutableListOf<AirshipChannelListener>()

    val id: String by lazy { UUID.randomUUID().toString().also { id -> listeners.forEach { it.onChannelCreated(id) } } }

    /** The channel's tags, by tag group. */
    val tagGroups: Map<String, Set<String>>
        get() = groups

    private val groups = mutableMapOf<String, MutableSet<String>>()

    fun addChannelListener(listener: AirshipChannelListener) {
        listeners.add(listener)
    }

    /** Collects tag changes; apply() makes them the channel's. */
    fun editTagGroups(): TagGroupsEditor = TagGroupsEditor()

    inner class TagGroupsEditor internal constructor() {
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
            changes.forEach { (add, group, tag) ->
                val tags = groups.getOrPut(group) { mutableSetOf() }
                if (add) tags.add(tag) else tags.remove(tag)
            }
            changes.clear()
        }
    }
}

interface AirshipChannelListener {
    fun onChannelCreated(channelId: String)
}
