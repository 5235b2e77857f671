package app.logging

object TagHelper {

    fun tagFor(cls: Class<*>): String = prefixTag(cls.simpleName)

    fun prefixTag(str: String): String {
        // Names over 15 chars keep 14, so tags reach 22 chars.
        if (str.length > 15) {
            return "RFPlayer" + str.substring(0, 14)
        }
        return "RFPlayer$str"
    }
}
