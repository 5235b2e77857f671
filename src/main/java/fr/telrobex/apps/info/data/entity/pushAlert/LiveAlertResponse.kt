/*
 * Jackson reads the "directs" JSON array into a nullable push alert item list; unknown fields are
 * ignored.
 */
package fr.telrobex.apps.info.data.entity.pushAlert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveAlertResponse(
    @JsonProperty("directs")
    var contents: List<PushAlertItemResponse>?
)
