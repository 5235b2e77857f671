/*
 * Builds log tags prefixed with "RFPlayer". Names over 15 characters are cut to their first 14.
 */
package app.logging

object TagHelper {

    fun tagFor(cls: Class<*>): String = prefixTag(cls.simpleName)

    fun prefixTag(name: String): String {
        if (name.length > 15) {
            return "RFPlayer" + name.substring(0, 14)
        }
        return "RFPlayer$name"
    }
}
