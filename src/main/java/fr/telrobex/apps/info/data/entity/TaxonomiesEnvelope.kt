/*
 * Jackson wrapper that reads the menuItems array into a list of Taxonomy.
 */
package fr.telrobex.apps.info.data.entity

import com.fasterxml.jackson.annotation.JsonProperty

data class TaxonomiesEnvelope(@JsonProperty("menuItems") var menuList: List<Taxonomy>? = null)
