package fr.telrobex.login.app.design.molecule.accessibility.radiobuttons

/**
 * A two-choice input that can describe its choices to accessibility services. With no content,
 * the choices keep their labels as their description.
 */
interface AccessibilityContentProvider {
    fun providesContentForRadios(): RadioAccessibilityContent = RadioAccessibilityContent()
}
