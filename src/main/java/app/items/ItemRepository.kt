package app.items

import app.browse.model.ProviderItem

/**
 * The catalogue's items, by uuid.
 */
interface ItemRepository {
    fun replaceAll(items: List<ProviderItem>?)
    operator fun get(uuid: String?): ProviderItem?
    fun getAll(): List<ProviderItem>
}
