package io.dravoza.dna.core.log

enum class LogLevel(val value: String, val level: Int) {
    /**
     * A lower number is more severe.
     */
    ERROR("error", 0), WARNING("warning", 1), INFO("info", 2), DEBUG("debug", 3), OFF("", 99);
    val spaced: String = " $value "

    companion object {
        fun fromDravozaConfig(logLevel: String?): LogLevel {
            return try {
                // valueOf matches the enum names such as "ERROR", not the lowercase values; null
                // or an unknown name gives DEBUG.
                valueOf(logLevel!!)
            } catch (e: Exception) {
                DEBUG
            }
        }
    }
}
