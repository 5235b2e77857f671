/*
 * Helpers for building and merging org.json objects, and for flattening a configuration JSON into
 * NativeConf's typed maps. parseConfigurations walks objects recursively, joins nested keys with
 * '_', and files each value by its runtime type under boolean, string, number or string-array.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.context.config.Configuration
import io.dravoza.dna.core.context.loader.NativeConf
import org.json.JSONArray
import org.json.JSONObject

/**
 * Throws JSONException on an empty array, because JSONArray.get has no value at index 0.
 */
fun JSONArray.first(): Any = this[0]

fun JSONObject.node(name: String, block: JSONObject.() -> Unit): JSONObject {
    // Replaces any existing value under name with the object that block builds, and returns the
    // receiver.
    return this.put(name, JSONObject().apply(block))
}

/**
 * Shallow merge in which other's keys overwrite this one's. {a:{x:1}} merge {a:{y:2}} gives
 * a:{y:2}. A null other leaves this unchanged.
 */
infix fun JSONObject.merge(other: JSONObject?): JSONObject {
    other?.let {
        it.keys()
                .forEach { key ->
                    this.putOpt(key, other[key])
                }
    }
    return this
}

fun JSONObject.insert(xs: Array<String>, block: JSONObject.() -> Unit): JSONObject {
    // block runs on the deepest object of the path, which is created if missing, while the root is
    // returned for chaining.
    getOrInsertJSONObject(*xs).block()
    return this
}

fun JSONObject.insert(x: String, block: JSONObject.() -> Unit): JSONObject = insert(arrayOf(x), block)

// Walks down the given path, creating missing child objects, and returns the deepest one
fun JSONObject.getOrInsertJSONObject(vararg names: String): JSONObject {
    var jsonObj = this
    names.forEach { name ->
        val child = jsonObj.optJSONObject(name) ?: JSONObject().also { jsonObj.put(name, it) }
        jsonObj = child
    }
    return jsonObj
}

internal fun <T> JSONObject.put(configuration: Configuration<out T>, value: T): JSONObject {
    this.put(configuration.name, value)
    return this
}

fun JSONObject.increment(column: String, value: Long = 1L): JSONObject {
    // A missing column starts from 0, so incrementing an absent key by the default stores 1.
    this.put(column, this.optLong(column, 0) + value)
    return this
}

fun JSONArray.isNotEmpty(): Boolean {
    return length() > 0
}

internal fun JSONArray.parseArrayConfigurations(nativeConf: NativeConf, name: String) {
    // Only the first element's type is checked. Arrays whose first element is not a String are not
    // stored.
    if (this.isNotEmpty()) {
        val first = this.first()
        when(first) {
        is String -> {
            val array = Array(length()) {
                this.getString(it)
            }
            nativeConf.arrayStringConfigurations[name] = array
        }
        }
    }
}

internal fun JSONObject.parseConfigurations(nativeConf: NativeConf, keyPrefix: String = "") {
    keys()
        .forEach { key ->
            val namespacedKey = keyPrefix + key
            // Nested keys get the parent key plus '_' as a prefix: {"a":{"b":true}} stores
            // booleanConfigurations["a_b"] = true. Values of any other type, including JSON null,
            // are skipped.
            when (val obj = this.opt(key)) {
                is Boolean -> nativeConf.booleanConfigurations[namespacedKey] = obj
                is String -> nativeConf.stringConfigurations[namespacedKey] = obj
                is Number -> nativeConf.numberConfigurations[namespacedKey] = obj
                is JSONArray -> obj.parseArrayConfigurations(nativeConf, namespacedKey)
                is JSONObject -> obj.parseConfigurations(nativeConf, "${namespacedKey}_")
            }
        }
}
