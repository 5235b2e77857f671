/*
 * Holds login settings: site and client ids, environment, product, visitor options, and the Piano
 * site and domain used by tracking.
 */
package fr.telrobex.login.core

data class LoginConfig(
        val idSite: String,
        val idClient: String,
        val isMandatoryLogin: Boolean,
        val environment: Environment,
        val product: Product,
        val activePreFillForm: Boolean = false,
        var visitorMode: VisitorMode = VisitorMode.EXEMPT,
        val pianoIdSite: Int,
        val pianoDomain: String
)
