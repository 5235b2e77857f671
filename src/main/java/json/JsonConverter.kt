/*
 * Converts between JSON text and objects with Gson, building a new Gson on each call.
 */
package json

import com.google.gson.Gson

object JsonConverter {

    fun <T> fromJson(
        json: String,
        clazz: Class<T>,
    ): T {
        return Gson().fromJson(json, clazz)
    }

    fun <T> toJson(obj: T): String {
        return Gson().toJson(obj)
    }
}
