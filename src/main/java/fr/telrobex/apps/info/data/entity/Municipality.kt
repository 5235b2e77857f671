/*
 * Describes a municipality by its level, postal, name, insee, slug and norm values plus the p_ and
 * r_ related keys. Gson reads it through the explicit key names, and Jackson reads it while
 * skipping unknown keys.
 */
package fr.telrobex.apps.info.data.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Every parameter has a default, so a no-argument constructor exists; only postal and slug accept
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Municipality(
        @Expose @SerializedName("level") var level: String = "",
        @Expose @SerializedName("postal") var postal: String? = "",
        @Expose @SerializedName("name") var name: String = "",
        @Expose @SerializedName("insee") var insee: String = "",
        @Expose @SerializedName("slug") var slug: String? = "",
        @Expose @SerializedName("norm") var norm: String = "",
        @Expose @SerializedName("p_insee") var pInsee: String = "",
        @Expose @SerializedName("p_slug") var pSlug: String = "",
        @Expose @SerializedName("r_slug") var rSlug: String = ""
)
