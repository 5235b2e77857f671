/*
 * Builds a ContentBodyUiModel from a body string, reading the header, base, subtitle and quote
 * sizes from TextSizeHelper at mapping time.
 */
package fr.telrobex.apps.info.presentation.content.binder.body

import app.snackbar.TextSizeHelper
import app.snackbar.TextSizeHelper.TextStyle

object ContentBodyUiModelMapper {

    /**
     * Sizes are read on each call, so a model built earlier keeps the old values and must be
     * mapped again after the sizes returned by TextSizeHelper change.
     */
    fun from(body: String, forceStyleForDarkMode: Boolean): ContentBodyUiModel =
        ContentBodyUiModel(
            body,
            headerFontSize = getHeaderFontSize(),
            bodyFontSize = getBodyFontSize(),
            subtitleFontSize = getSubtitleFontSize(),
            quoteFontSize = getQuoteBodyFontSize(),
            adjustStyleForDarkMode = forceStyleForDarkMode,
        )

    private fun getBodyFontSize(): String {
        return TextSizeHelper.getStyleSize(TextStyle.BASE)
    }

    private fun getHeaderFontSize(): String {
        return TextSizeHelper.getStyleSize(TextStyle.HEADER)
    }

    private fun getQuoteBodyFontSize(): String {
        return TextSizeHelper.getStyleSize(TextStyle.QUOTE)
    }

    private fun getSubtitleFontSize(): String {
        return TextSizeHelper.getStyleSize(TextStyle.SUBTITLE)
    }
}
