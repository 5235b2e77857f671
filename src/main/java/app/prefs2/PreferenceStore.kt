/*
 * Wraps one private SharedPreferences file in typed read and write helpers. Every key is prefixed
 * with the same fixed string that names the file, so callers pass bare keys and hasKey, reads and
 * writes agree on the stored name. Writes go through an editor with apply, and nested string maps
 * are kept as one JSON string through storeString and readString.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import app.utils2.Logger
import org.json.JSONObject

class PreferenceStore(context: Context) {
	private val prefs: SharedPreferences = context.getSharedPreferences("fr.telrobex.apps.info.preferences", Context.MODE_PRIVATE)

	fun hasKey(key: String): Boolean {
		return prefs.contains("fr.telrobex.apps.info.preferences" + key)
	}

	fun readBoolean(key: String): Boolean {
		// A missing key reads as false; use hasKey or readBooleanOr to tell absence apart.
		return prefs.getBoolean("fr.telrobex.apps.info.preferences" + key, false)
	}

	fun readBooleanOr(key: String, or: Boolean): Boolean {
		return prefs.getBoolean("fr.telrobex.apps.info.preferences" + key, or)
	}

	fun readInt(key: String, or: Int): Int {
		return prefs.getInt("fr.telrobex.apps.info.preferences" + key, or)
	}

	fun readLong(key: String, or: Long): Long {
		return prefs.getLong("fr.telrobex.apps.info.preferences" + key, or)
	}

	fun readNestedMap(mapKey: String): Map<String,Map<String,String>> {
		val resultMap = HashMap<String,Map<String,String>>()
		try {
			// With nothing stored the default is an empty JSON object, which gives an empty map.
			val jsonString = readString(mapKey, JSONObject().toString())
			val jsonObject = JSONObject(jsonString)
			val keysItr: Iterator<String> = jsonObject.keys()
			while (keysItr.hasNext()) {
				val key = keysItr.next()
				val resultLeafMap = HashMap<String,String>()

				// Each entry is itself a JSON object stored as a string
				val value: String = jsonObject.getString(key)
				// Values written by storeNestedMap are nested objects; getString returns their
				// JSON text, which is parsed again here.
				val leafJsonObject = JSONObject(value)
				val leafKeysItr: Iterator<String> = leafJsonObject.keys()
				while (leafKeysItr.hasNext()) {
					val leafKey = leafKeysItr.next()
					// A non-string leaf makes this cast throw; the catch below then stops parsing,
					// and entries already added stay in the result.
					val leafValue = leafJsonObject.get(leafKey) as String
					resultLeafMap.set(leafKey, (leafValue))
				}
				resultMap.set(key, resultLeafMap)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

		return resultMap
	}

	fun readString(key: String, or: String): String? {
		return prefs.getString("fr.telrobex.apps.info.preferences" + key, or)
	}

	fun storeBoolean(key: String, value: Boolean): Boolean {
		return try {
			val editor = prefs.edit()
			editor.putBoolean("fr.telrobex.apps.info.preferences" + key, value)
			// apply queues the write and returns at once, so true means the edit was accepted, not
			// that it reached disk.
			editor.apply()
			true
		} catch (e: Exception) {
			Logger.instance.errorWithThrowable(TAG, "storeBoolean", e)
			false
		}
	}

	fun storeInt(key: String, value: Int): Boolean {
		return try {
			val editor = prefs.edit()
			editor.putInt("fr.telrobex.apps.info.preferences" + key, value)
			editor.apply()
			true
		} catch (e: Exception) {
			Logger.instance.errorWithThrowable(TAG, "storeInt", e)
			false
		}
	}

	fun storeLong(key: String, value: Long): Boolean {
		return try {
			val editor = prefs.edit()
			editor.putLong("fr.telrobex.apps.info.preferences" + key, value)
			editor.apply()
			true
		} catch (e: Exception) {
			Logger.instance.errorWithThrowable(TAG, "storeLong", e)
			false
		}
	}

	fun storeNestedMap(mapKey: String, inputMap: Map<String, Map<String,String>>) {
		// JSONObject turns the inner maps into nested objects, and a later store under the same
		// mapKey overwrites the whole map.
		val jsonObject = JSONObject(inputMap)
		val jsonString = jsonObject.toString()

		storeString(mapKey, jsonString)
	}

	fun storeString(key: String, value: String): Boolean {
		return try {
			val editor = prefs.edit()
			editor.putString("fr.telrobex.apps.info.preferences" + key, value)
			editor.apply()
			true
		} catch (e: Exception) {
			Logger.instance.errorWithThrowable(TAG, "storeString", e)
			false
		}
	}

	companion object {
		private val TAG = PreferenceStore::class.java.simpleName
	}
}
