/*
 * Builds an FtvPlayerProvider from a preference store and a consent manager, passing both straight
 * to its constructor.
 */
package consent2

import app.player8.FtvPlayerProvider
import app.prefs2.PreferenceStore
import consent.ConsentManager

class ConsentManagerFactory() {
    fun create (
        sharedPreferencesManager: PreferenceStore,
        consenter: ConsentManager
    ): FtvPlayerProvider {
        return FtvPlayerProvider(
            sharedPreferencesManager,
            consenter
        )
    }
}
