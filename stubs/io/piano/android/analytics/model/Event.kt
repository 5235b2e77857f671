// Stand-in for the Piano Analytics SDK (not served by the registry): only the members the app calls.
package io.piano.android.analytics.model

/** One event: its name (e.g. page.display, click.action) and its properties. */
class Event(val name: String, val data: Map<String, Any?>)
