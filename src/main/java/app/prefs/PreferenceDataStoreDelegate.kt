/*
 * Supplies a Context-bound property delegate that builds one preferences DataStore on first read
 * and returns that same instance on every later read. getValue uses double-checked locking: a
 * lock-free read of the volatile cache, then a locked re-check before it builds the store with the
 * configured migrations, corruption handler and scope.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class PreferenceDataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    @Volatile
    private var cachedDataStore: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): DataStore<Preferences> {
        // The property name is ignored, since the file comes from name alone, and migrations are
        // produced only once, when the store is created.
        return cachedDataStore ?: synchronized(lock) {
            if (cachedDataStore == null) {
                val applicationContext = thisRef.applicationContext
                cachedDataStore = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesFile(name)
                }
            }
            cachedDataStore!!
        }
    }
}
