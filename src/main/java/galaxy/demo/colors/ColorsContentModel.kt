/*
 * One named swatch; attrColor holds a theme attribute or a color resource.
 */
package galaxy.demo.colors

import androidx.annotation.AttrRes

data class ColorsContentModel(
    val name: String,
    @AttrRes val attrColor: Int,
) : ColorsListItem()
