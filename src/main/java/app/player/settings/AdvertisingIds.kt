package app.player.settings

/**
 * The player's global settings, given by the host app at start (VideoPlayerInitializer): ad
 * and measurement identifiers, environment, source name, log level.
 */
object AdvertisingIds {

    enum class Environment { PROD, PREPROD }

    var environment: Environment = Environment.PROD
        private set
    var source: String? = null
        private set
    var logLevel: Int = android.util.Log.INFO
        private set
    var isDebugEnabled: Boolean = false
        private set
    var userId: String? = null
        private set
    /** The signed-in user's e-mail, which measurement receives hashed only. */
    var email: String? = null
    private var advertisingId: String? = null
    private var pianoId: String? = null

    fun setEnvironment(environment: Environment) { this.environment = environment }
    fun setSource(source: String?) { this.source = source }
    fun setLogLevel(level: Int) { logLevel = level }
    fun setDebugMode(enabled: Boolean) { isDebugEnabled = enabled }
    fun setUserId(userId: String?) { this.userId = userId }
    fun setAdvertisingId(id: String?) { advertisingId = id }
    fun setPianoId(id: String?) { pianoId = id }

    fun advertisingId(): String? = advertisingId
    fun pianoVisitorId(): String? = pianoId
}
