// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
// Custom events are kept in the order they were added, as the SDK queues them for upload.
package com.urbanairship.analytics

class Analytics internal constructor() {
    val events = mutableListOf<CustomEvent>()

    fun addEvent(event: CustomEvent) {
        events.add(event)
    }
}

class CustomEvent private constructor(val eventName: String) {
    class Builder internal constructor(private val eventName: String) {
        fun build() = CustomEvent(eventName)
    }

    companion object {
        @JvmStatic
        fun newBuilder(eventName: String) = Builder(eventName)
    }
}
