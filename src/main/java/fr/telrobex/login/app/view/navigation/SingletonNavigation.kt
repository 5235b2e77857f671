package fr.telrobex.login.app.view.navigation

/**
 * The navigation of the login screens now shown: each LoginMainFragment.newX() sets it, and the
 * screens move through it.
 */
object SingletonNavigation {
    var loginNavigation: LoginNavigationImpl? = null
}
