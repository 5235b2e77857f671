/*
 * Jackson reads the "marketingAlerts" JSON array into a nullable item list; unknown fields are
 * ignored.
 */
package fr.telrobex.apps.info.data.entity.pushAlert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MarketingAlertResponse(
    @JsonProperty("marketingAlerts")
    var contents: List<PushAlertItemResponse>?
)
