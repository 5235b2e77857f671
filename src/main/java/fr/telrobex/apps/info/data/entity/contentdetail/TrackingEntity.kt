/*
 * Immutable holder of ten nullable strings where any field may be absent; data-class equality
 * compares all ten.
 */
package fr.telrobex.apps.info.data.entity.contentdetail

data class TrackingEntity(
    val page: String?,
    val provEdito: String?,
    val publishDate: String?,
    val editionDate: String?,
    val typeContent: String?,
    val tags: String?,
    val idContent: String?,
    val majContent: String?,
    val nbCharacter: String?,
    val nr: String?
)
