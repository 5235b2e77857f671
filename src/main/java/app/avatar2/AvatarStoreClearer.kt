/*
 * Implements the AvatarCache clear operation by forwarding it to the cloud avatar data store.
 */
package app.avatar2

import avatar.AvatarCache
import fr.telrobex.apps.info.data.avatar.factory.CloudAvatarDataStore

class AvatarStoreClearer(private val cloudAvatarDataStore: CloudAvatarDataStore) : AvatarCache {
    override fun clear() = cloudAvatarDataStore.clear()
}
