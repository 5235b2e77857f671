// Stand-in for the Piano Analytics SDK (not served by the registry): only the members the app calls.
package io.piano.android.analytics

/** Where the hits of a site go: the collect URL and the site id. */
class Configuration(val collectUrl: String, val site: Int)
