/*
 * A page that exposes its tracking indicators as one String.
 */
package fr.telrobex.login.core.data.model.displayable.dummy

interface TrackingPage {
    val pageIndicators: String
}
