/*
 * Lets a screen show or hide its back arrow and logo together, with the arrow navigating up
 * through navigateUp.
 */
package fr.telrobex.login.app.common.featured

import android.view.View
import android.widget.ImageView
import fr.telrobex.login.app.common.extension.navigateUp
import fr.telrobex.login.app.view.navigation.LoginNavigationImpl

interface MayHaveToolbar {
    val backArrow: ImageView
    val appLogo: ImageView

    fun shouldDisplayToolbar(shouldDisplay: Boolean, impl: LoginNavigationImpl?) {
        val showToolbar = if (shouldDisplay) true else null
        val toolbarVisibility = showToolbar?.let { View.VISIBLE } ?: View.GONE

        backArrow.visibility = toolbarVisibility
        appLogo.visibility = toolbarVisibility

        // The listener is set even when the arrow is hidden; with a null impl, only the activity's
        // back press can run.
        backArrow.setOnClickListener { backArrow.navigateUp(impl) }
    }
}
