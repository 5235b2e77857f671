/*
 * Public entry point that wraps its arguments in a PreferenceDataStoreDelegate. By default there
 * is no corruption handler and no migrations, and the store runs in an IO scope whose
 * SupervisorJob stops one failed child from cancelling the others.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { listOf() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return PreferenceDataStoreDelegate(
        name = name,
        corruptionHandler = corruptionHandler,
        produceMigrations = produceMigrations,
        scope = scope
    )
}
