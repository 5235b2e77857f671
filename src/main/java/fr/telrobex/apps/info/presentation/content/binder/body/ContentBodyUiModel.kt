/*
 * HTML body with per-style font size strings and a dark-mode style flag, all nullable.
 */
package fr.telrobex.apps.info.presentation.content.binder.body

data class ContentBodyUiModel(
    val htmlContent: String?,
    val headerFontSize: String?,
    val bodyFontSize: String?,
    val subtitleFontSize: String?,
    val quoteFontSize: String?,
    val adjustStyleForDarkMode: Boolean?
)
