/*
 * Extends android.os.Bundle with put-if-present setters, which skip null values and so leave any
 * existing entry under that key untouched, plus conversions of a bundle to a JSONObject or a
 * String-only map.
 */
package app.util.bundle

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

fun Bundle.putBooleanIfPresent(key: String, value: Boolean?) {
    value?. let { putBoolean(key, it) }
}

fun Bundle.putDoubleIfPresent(key: String, value: Double?) {
    value?. let { putDouble(key, it) }
}

fun Bundle.putIntIfPresent(key: String, value: Int?) {
    value?. let { putInt(key, it) }
}

fun Bundle.putLongIfPresent(key: String, value: Long?) {
    value?. let { putLong(key, it) }
}


fun Bundle.putBundleIfPresent(key: String, value: Bundle?) {
    value?. let { putBundle(key, it) }
}
fun Bundle.putIntegerListIfPresent(key: String, value: ArrayList<Int>?) {
    value?. let { putIntegerArrayList(key, it) }
}
fun Bundle.putStringIfPresent(key: String, value: String?) {
    value?. let { putString(key, it) }
}
fun Bundle.putStringListIfPresent(key: String, value: ArrayList<String>?) {
    value?. let { putStringArrayList(key, it) }
}

/**
 * Convert this [Bundle] to a [JSONObject].
 *
 * @return a [JSONObject] representation fo this [Bundle].
 */
fun Bundle.toJson (): JSONObject {
    val json = JSONObject ()
    // Keys holding null are skipped, so they are absent from the JSON instead of appearing as
    // null, and the later !! cannot hit a filtered null.
    for (key in keySet ().filter { get (it) !=null }) {
        json.put (key, get (key).let {
            when (it) {
                is Bundle -> it.toJson ()
                is Map<*, *> -> JSONObject (it)
                is List<*> -> JSONArray (it)
                else ->   if (it!!.javaClass.isArray)
                    // Wrapping the array in a map lets the JSONObject constructor turn it into a
                    // JSONArray, which is then read back out.
                    JSONObject (mapOf ("k" to it)).getJSONArray ("k")
                else it
            }
        })
    }
    return json
}

fun Bundle.toStringMap (): Map<String, String> {
    val map: MutableMap <String, String> =  HashMap ()
    for (key in keySet ())  {
        // getString returns null for missing or non-String values, so only String entries are
        // copied.
        val it = getString (key) ?: continue

        map [key] = it

    }
    return map
}
