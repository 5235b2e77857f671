/*
 * Pairs a content request with consent, an optional login-required flag and a live-chat flag that
 * defaults to off.
 */
package core.content

import player.consent.Consent

data class FtvPlayerSession(
    val media: ContentRequest,
    val consent: Consent,
    val loginRequired: Boolean? = null,
    val livechatEnabled: Boolean = false
)
