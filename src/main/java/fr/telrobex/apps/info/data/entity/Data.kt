/*
 * Wraps the data payload of a comment response. story stays null when the key is absent.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Data(
    @JsonProperty("story")
    val story: Story? = null)
