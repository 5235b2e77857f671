package galaxy.demo.colors

/** A section heading of the colors demo list. */
data class ColorsTitleModel(val title: String) : ColorsListItem()
