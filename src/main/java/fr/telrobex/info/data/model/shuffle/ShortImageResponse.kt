/*
 * Holds one image entry of a short; its url may be null.
 */
package fr.telrobex.info.data.model.shuffle

data class ShortImageResponse(
    val url: String?
)
