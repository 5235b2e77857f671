// Stand-in for the eStat streaming measurement SDK (not served by the registry): only the members
// the player's tracking/estat/EstatTracker calls.
package measurement

/** The user's measurement consent, as the session's hits carry it. */
enum class ConsentMode { OPT_IN, OPT_OUT, EXEMPTED }
