package fr.telrobex.login.core

/**
 * The visitor's tracking consent as the hits carry it: label in vm, visitorConsent in vc.
 */
enum class VisitorMode(val label: String, val visitorConsent: Int) {
    OPT_IN("optin", 1),
    OPT_OUT("optout", 0),
    EXEMPT("exempt", 0)
}
