package config

/** The player's backend environment, which picks the gateway's address (GatewayWebService). */
object AppConfig {

    enum class Environment { PROD, PREPROD, MOCK }

    @JvmStatic
    fun getEnvironment(): Environment = Environment.PROD
}
