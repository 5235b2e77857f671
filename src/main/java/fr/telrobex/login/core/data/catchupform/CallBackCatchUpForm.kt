/*
 * Outcomes of submitting the catch-up form: one success object and three error cases. Each error
 * carries a page-indicator string with a fixed default, so callers can tell zip-code, username and
 * generic failures apart.
 */
package fr.telrobex.login.core.data.catchupform

sealed class CallBackCatchUpForm {
        object CallBackCatchUpFormSuccess : CallBackCatchUpForm()
        data class CallBackCatchUpFormGenericError(val pageIndicators: String = "erreur_generique") :
            CallBackCatchUpForm()

        data class CallBackCatchUpFormZipCodeError(val pageIndicators: String = "code_postal_invalide") :
            CallBackCatchUpForm()

        data class CallBackCatchUpFormUsernameError(val pageIndicators: String = "pseudo_existant") :
            CallBackCatchUpForm()
    }
