/*
 * Holds one demo text style: group label, display name, style resource and selection flag.
 */
package app.ui.textstyles

data class TextStylesUiModel(
    val styleFamily: String,
    val name: String,
    val style: Int,
    var isSelected: Boolean = false
)
