// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package hit

/** The parameters that a hit carries; each goes in the hit's URL under its lower-case name. */
enum class HitParameter {
    TAG_NAME, TAG_VERSION, TRANSMISSION_TYPE, REACHABILITY, DEVICE_ID, USER_ID,
    GENRE, DOM, AUTO_PLAY, MEDIA_CONTENT_ID, MEDIA_DIFF_MODE, MEDIA_CHANNEL, NET_MEASUREMENT, AD_STATUS,
    LEVEL1, LEVEL2, LEVEL3, LEVEL4, LEVEL5, MODE,
    NEW_LEVEL1, NEW_LEVEL2, NEW_LEVEL3, NEW_LEVEL4, NEW_LEVEL5, NEW_LEVEL6, NEW_LEVEL7, NEW_LEVEL8,
    NEW_LEVEL9, NEW_LEVEL10, NEW_LEVEL11, NEW_LEVEL12, NEW_LEVEL13, NEW_LEVEL14, NEW_LEVEL15;

    val key: String get() = name.lowercase()
}
