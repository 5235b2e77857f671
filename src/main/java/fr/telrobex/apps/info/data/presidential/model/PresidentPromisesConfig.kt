/*
 * Pairs a docId with a tableId as immutable configuration values.
 */
package fr.telrobex.apps.info.data.presidential.model

data class PresidentPromisesConfig(
    val docId: String,
    val tableId: String
)
