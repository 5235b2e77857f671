/*
 * Reaction request for a publication, carrying the instructive flag and a refresh token.
 */
package fr.telrobex.info.data.model.live

data class ReactionRequestDto(
    val publicationId: String,
    val isInstructive: Boolean,
    val refreshToken : String
) {
    /**
     * Callers that omit the token get an empty string in its place.
     */
    constructor(publicationId: String, isInstructive: Boolean) : this(publicationId, isInstructive, "")
}
