/*
 * Holds two optional choice labels, both null unless given.
 */
package fr.telrobex.login.app.design.molecule.accessibility.radiobuttons

data class RadioAccessibilityContent(
    val firstChoice: String? = null,
    val secondChoice: String? = null
)
