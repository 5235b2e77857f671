/*
 * Closed set of eight singleton template pages, so a when over them can be exhaustive without an
 * else branch.
 */
package fr.telrobex.login.core.data.model

sealed class PianoLoginTemplatePage {
    object SignIn : PianoLoginTemplatePage()

    object SignUp : PianoLoginTemplatePage()

    object ForgottenPassword : PianoLoginTemplatePage()

    object ResetPassword : PianoLoginTemplatePage()

    object FinalizeProfile : PianoLoginTemplatePage()

    object MyAccount : PianoLoginTemplatePage()

    object Blocked : PianoLoginTemplatePage()

    object SignInChoice : PianoLoginTemplatePage()

}
