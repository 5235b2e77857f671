/*
 * Wraps a callback so each list row can report the tapped style.
 */
package app.ui.textstyles

/**
 * Simple Click Observer
 *
 */
class StyleClickListener(val clickListener: (style: TextStylesUiModel) -> Unit) {
    fun onStyleClick(style: TextStylesUiModel) = clickListener(style)
}
