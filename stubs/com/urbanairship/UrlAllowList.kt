// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
package com.urbanairship

/** The URL patterns that in-app messages may open. */
class UrlAllowList {
    private val entries = mutableListOf<String>()

    fun addEntry(pattern: String): Boolean = entries.add(pattern)
}
