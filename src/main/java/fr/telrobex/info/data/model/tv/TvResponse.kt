/*
 * Gson model of a TV page, holding a label and a component list; each is null when missing from
 * the JSON.
 */
package fr.telrobex.info.data.model.tv

import com.google.gson.annotations.SerializedName
import fr.telrobex.info.data.model.common.ComponentItemResponse

data class TvResponse(
    @SerializedName("label")
    val label: String?,
    @SerializedName("components")
    val components: List<ComponentItemResponse>?
)
