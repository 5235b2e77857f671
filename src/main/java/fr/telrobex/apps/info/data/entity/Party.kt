/*
 * Party data with Gson names, while the Jackson annotation only ignores unknown keys. Each field
 * has a default, so missing values become empty strings or the fixed color.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
data class Party (

        @Expose @SerializedName("partyAcronym") var partyAcronym: String="",
        @Expose @SerializedName("partyLabel") var partyLabel: String? = "",
        @Expose @SerializedName("color") var color: String = "#1F3694",
        @Expose @SerializedName("labelColor") var labelColor: String = ""
)
