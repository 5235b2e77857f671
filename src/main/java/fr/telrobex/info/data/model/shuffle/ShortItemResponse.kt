/*
 * Carries one short as received, with every field nullable and images kept as ShortImageResponse
 * entries.
 */
package fr.telrobex.info.data.model.shuffle

data class ShortItemResponse(
    val id: String?,
    val title: String?,
    val description: String?,
    val copyright: String?,
    val duration: String?,
    val expected_duration: String?,
    val expected_at: String?,
    val images: List<ShortImageResponse>?
)
