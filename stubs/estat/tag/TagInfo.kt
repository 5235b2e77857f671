// Stand-in for the eStat streaming measurement SDK's core (not served by the registry): only the
// members that its streaming tag in src/main/java (app/tagger, app/tracking/session, ...) calls.
package tag

/** The tag's name and version, as the hits and the user agent carry them. */
object TagInfo {
    const val tagName = "StreamingTag"
    const val tagVersion = "1"
}
