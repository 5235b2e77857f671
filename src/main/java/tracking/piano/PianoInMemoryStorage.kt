/*
 * Holds process-wide tracking state in one object: site and visitor ids with saved copies, plus a
 * parameter map whose setter replaces every entry at once.
 */
package tracking.piano

object PianoInMemoryStorage {
    var siteId = ""
    var visitorId = ""
    private var savedSiteId = ""
    private var savedVisitorId = ""

    private val paramsStore: MutableMap<String, Any> = mutableMapOf()

    var params: Map<String, Any>
        get() = paramsStore
        set(value) {
            paramsStore.clear()
            paramsStore.putAll(value)
        }

    fun saveSiteId() {
        savedSiteId = siteId
    }

    fun saveVisitorId() {
        savedVisitorId = visitorId
    }
}
