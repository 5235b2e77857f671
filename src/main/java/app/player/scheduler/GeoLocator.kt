package app.player.scheduler

/**
 * Gives the country the user is in (GeoLocator2).
 */
interface GeoLocator {
    suspend fun getUserCountryCode(): String
}
