package config

/** The host's eStat settings: a genre that replaces the device's default one when set. */
object EstatConfig {
    var customGenre: String? = null
}
