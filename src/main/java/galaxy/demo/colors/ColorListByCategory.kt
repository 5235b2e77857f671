/*
 * A named category of swatches, shown as one grid block.
 */
package galaxy.demo.colors

data class ColorListByCategory(
    val nameOfCategory: String,
    val list: List<ColorsContentModel>
) : ColorsListItem()
