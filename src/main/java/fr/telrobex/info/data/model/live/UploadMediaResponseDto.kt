/*
 * Result of a media upload: a required message and an optional name that defaults to null.
 */
package fr.telrobex.info.data.model.live

data class UploadMediaResponseDto(
    val message: String,
    val name: String? = null,
)
