package io.dravoza.dna.core.log

/** Startup profiling logger; disabled, so its calls do nothing. */
object StartupLogger {

    const val ENABLED = false

    const val TOKEN = "##Startup##"

    var initTime: Long = 0

    val DEFAULT_SCOPES = arrayOf(LogScope.MISC)

    fun start() {
    }

    /**
     * The block is never invoked, so its message string is never built.
     */
    fun log(block: () -> String) {
    }

    fun onManifestRequested() {
    }

    fun onManifestLoaded() {
    }

}
