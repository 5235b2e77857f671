/*
 * Reads a bundled JSON asset of open-source licenses and parses it into a list. Failures come back
 * as an error result rather than a thrown exception: loadLicenses calls readLicensesJson, hands
 * the text to JsonConverter and wraps the parsed array as a Success.
 */
package app.licenses

import android.content.Context
import app.result.Result
import fr.telrobex.apps.info.data.entity.License
import java.io.IOException
import app.utils2.Logger
import json.JsonConverter
import license.LicenseSource

class LicensesLoader(private val appContext: Context) : LicenseSource {

    companion object {
        private val logTag = LicensesLoader::class.java.simpleName
    }

    override suspend fun loadLicenses(): Result<List<License>> {
        return try {
            val licensesJson = readLicensesJson()
            val licensesArray = JsonConverter.fromJson(
                json = licensesJson,
                clazz = Array<License>::class.java
            )
            Result.Success(licensesArray.toList())
        } catch (e: IOException) {
            Logger.error(logTag, e.toString())
            // Both catch branches build the same Result.Error with an empty message and the caught
            // exception, so callers can't tell read failures from parse failures by the result
            // type alone.
            Result.Error("", null, e)
        } catch (e: Exception) {
            Logger.error(logTag, e.toString())
            Result.Error("", null, e)
        }
    }

    @Throws(IOException::class)
    fun readLicensesJson(): String {
        val stream = appContext.assets.open("open_source_licenses.json")
        // Closing the reader through use also closes the asset stream, even if reading throws.
        return stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
