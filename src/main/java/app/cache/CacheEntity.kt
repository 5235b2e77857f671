/*
 * Holds one cached CacheData value with its key, app and SDK versions and an expiry value.
 */
package app.cache

import app.convert.CacheData

data class CacheEntity(
    var key: String,
    var appVersion: String,
    var sdkVersion: String,
    var expireOn: Long,
    var data: CacheData
)
