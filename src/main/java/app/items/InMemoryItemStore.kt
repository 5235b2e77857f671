/*
 * Keeps ProviderItems in memory, keyed by their playable item's uuid, and guards every map access
 * with a single lock. replaceAll swaps the whole contents at once.
 */
package app.items

import app.browse.model.ProviderItem

class InMemoryItemStore : ItemRepository {
    private val lock = Any()
    private val itemsByUUidMap = LinkedHashMap<String, ProviderItem>()

    override fun replaceAll(items: List<ProviderItem>?) {
        synchronized(lock) {
            // Clearing first means a null or empty list empties the store. A later item with a
            // duplicate uuid overwrites the earlier one but keeps the earlier insertion position.
            itemsByUUidMap.clear()
            if (items.isNullOrEmpty()) return
            items.toList().forEach { item ->
                itemsByUUidMap[item.playableItem.uuid] = item
            }
        }
    }

    override fun get(uuid: String?): ProviderItem? {
        if (uuid == null) return null
        return synchronized(lock) {
            itemsByUUidMap[uuid]
        }
    }

    /**
     * Returns a copied list in insertion order, so callers iterate it outside the lock.
     */
    override fun getAll(): List<ProviderItem> = synchronized(lock) {
        itemsByUUidMap.values.filterNotNull().toList()
    }
}
