/*
 * Describes one hub entry: a type string, visibility flag and optional url.
 */
package fr.telrobex.apps.info.data.presidential.model

data class PresidentialHubItemConfig(
    val type: String,
    val isVisible: Boolean,
    val url: String?)
