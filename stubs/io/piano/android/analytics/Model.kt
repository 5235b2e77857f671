// Stand-in for the Piano Analytics SDK (not served by the registry): only the members the app calls.
package io.piano.android.analytics

/** What the SDK knows of the visitor. */
class Model(val visitorId: String, val privacyMode: String)
