package fr.telrobex.apps.info.data.entity

import ya.u_2 as JsonProperty

/**
 * menuList stays null when the payload has no "menuItems".
 */
data class TaxonomiesEnvelope(@JsonProperty("menuItems") var menuList: List<Taxonomy>? = null)
