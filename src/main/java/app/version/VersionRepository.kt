/*
 * Reads, caches and expires the app's version entity, and gets it from the remote configuration.
 */
package app.version

import fr.telrobex.apps.info.data.entity.VersionEntity

interface VersionRepository {

  fun saveVersion(model: VersionEntity)

  fun clearCache()

  fun getCachedVersions(): List<String>

  fun isCached(): Boolean

  fun isExpired(): Boolean

  fun refresh()

  suspend fun getConfiguration(): VersionEntity
}
