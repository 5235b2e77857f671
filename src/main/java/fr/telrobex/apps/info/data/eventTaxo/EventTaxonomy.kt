/*
 * Models an event carousel for the home page: one Standard variant holding its index, type, source
 * url, optional label and item list.
 */
package fr.telrobex.apps.info.data.eventTaxo

import ix.a_2
import kx.b_2

sealed class EventTaxonomy {
    abstract val index: Int
    abstract val type: b_2
    abstract val url: String?

    data class Standard(
        override val index: Int,
        override val type: b_2,
        override val url: String?,
        val label: String?,
        val taxonomies: List<a_2>
    ) : EventTaxonomy()
}
