/*
 * Holds an optional CacheStore that init creates from a Context. Until a store is present, every
 * reader returns null without touching storage. Once the store is present, each reader passes its
 * value straight through from the store.
 */
package app.mediabrowser

import android.content.Context
import app.cache.CacheStore
import app.cache.Stores
import org.json.JSONObject

open class CacheHolder {
    /**
     * Exposed as a plain Java field with no getter or setter, so Java callers can read or replace
     * the store directly.
     */
    @JvmField
    var store: CacheStore? = null

    fun init(context: Context) {
        store = Stores.CacheStores.create(context)
    }

    fun readSize(): Long? {
        if (store == null) {
            return null
        }
        return store!!.readSize()
    }

    fun readLength(): Long? {
        if (store == null) {
            return null
        }
        return store!!.readLength()
    }

    fun readTimestamp(): Long? {
        if (store == null) {
            return null
        }
        return store!!.readTimestamp()
    }

    fun readCount(): Long? {
        if (store == null) {
            return null
        }
        return store!!.readCount()
    }

    /**
     * Returns null both when no store is present and after a flush.
     */
    fun flush(): String? {
        if (store == null) {
            return null
        }
        store!!.flush()
        return null
    }

    fun currentStore(): CacheStore? {
        return store
    }

    fun toJson(): String? {
        // Returns null when no store is present.
        val cacheStore = store ?: return null
        val json = JSONObject()
        cacheStore.readTimestamp()
        cacheStore.flush()
        return json.toString()
    }
}
