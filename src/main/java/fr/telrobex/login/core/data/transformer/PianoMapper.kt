/*
 * Turns a login template page into an analytics page event by picking its PianoContext and
 * wrapping it in a default page event.
 */
package fr.telrobex.login.core.data.transformer

import app.analytics3.PageDisplayEvent
import app.analytics3.PageEvent
import app.analytics3.PianoContext
import fr.telrobex.login.core.data.model.PianoLoginTemplatePage

class PianoMapper {
    /**
     * The returned PageEvent.Default is handed back as the PageDisplayEvent of mapTemplatePage.
     */
    private fun buildMarker(pianoContext: PianoContext): PageEvent.Default {
        return PageEvent.Default.create(pianoContext)
    }

    /**
     * The when has no else branch, so it must cover every PianoLoginTemplatePage; a new page needs
     * a branch here to compile.
     */
    fun mapTemplatePage(pianoLoginTemplatePage: PianoLoginTemplatePage): PageDisplayEvent {
        return buildMarker(
            when (pianoLoginTemplatePage) {
                PianoLoginTemplatePage.SignIn -> PianoContext.SIGN_IN
                PianoLoginTemplatePage.SignUp -> PianoContext.SIGN_UP
                PianoLoginTemplatePage.ForgottenPassword -> PianoContext.FORGOTTEN_PASSWORD
                PianoLoginTemplatePage.ResetPassword -> PianoContext.RESET_PASSWORD
                PianoLoginTemplatePage.FinalizeProfile -> PianoContext.FINALIZE_PROFILE
                PianoLoginTemplatePage.MyAccount -> PianoContext.MY_ACCOUNT
                // This is the only case whose context name differs from its page name.
                PianoLoginTemplatePage.Blocked -> PianoContext.BLOCKED_ACCOUNT
                PianoLoginTemplatePage.SignInChoice -> PianoContext.SIGN_IN_CHOICE
            }
        )
    }
}
