package app.datastore

/**
 * Values the player keeps for the running app, by key (e.g. the address of the last video asked
 * for, "FTVP_VIDEOURL").
 */
class PlayerDataStore private constructor() {
    private val values = mutableMapOf<String, String?>()

    fun put(key: String, value: String?) {
        values[key] = value
    }

    fun get(key: String): String? = values[key]

    companion object {
        private val INSTANCE = PlayerDataStore()

        @JvmStatic
        fun instance(): PlayerDataStore = INSTANCE
    }
}
