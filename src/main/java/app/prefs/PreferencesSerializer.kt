/*
 * Parses a whole input stream into a PreferenceMap, through a companion function that needs no
 * instance.
 */
package app.prefs

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.IOException
import java.io.InputStream

/**
 * Protobuf class serializer for Preferences
 */
@Suppress("BlockingMethodInNonBlockingContext")
class PreferencesSerializer {
    companion object {
        @Throws(IOException::class)
        fun readFrom(input: InputStream): PreferencesProto.PreferenceMap {
            return try {
                PreferencesProto.PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Malformed protobuf data is rethrown as CorruptionException, the type DataStore
                // hands to a corruption handler; other IOExceptions pass through unchanged.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
