/*
 * Holds the short items of a response; the list may be null.
 */
package fr.telrobex.info.data.model.shuffle

data class ShortVideoResponse (
    val shorts: List<ShortItemResponse>?
)
