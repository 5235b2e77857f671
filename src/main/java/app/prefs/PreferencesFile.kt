package app.prefs

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * Get the file of the preferences DataStore
 */
fun Context.preferencesFile(name: String): File = this.dataStoreFile("$name.preferences_pb")
