/*
 * Describes a town in legislative data, decoded by Jackson with a level, name, postal, slug and
 * url.
 */
package fr.telrobex.apps.info.data.entity.legislative

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown keys are ignored; name and postal are read-only, while level, slug and url can be
 * changed after decoding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LegislativeTown(

        @JsonProperty("level") var level: String?,
        @JsonProperty("name") val name: String?,
        @JsonProperty("postal") val postal: String?,
        @JsonProperty("slug") var slug: String?,
        @JsonProperty("url") var url: String?,
)
