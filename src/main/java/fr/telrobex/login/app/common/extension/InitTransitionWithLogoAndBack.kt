/*
 * Prepares the header of login fragments: a shared-element transition when the toolbar shows, and
 * the toolbar image in the logo view.
 */
package fr.telrobex.login.app.common.extension

import android.widget.ImageView
import androidx.fragment.app.Fragment
import fr.telrobex.login.app.R
import fr.telrobex.login.app.view.navigation.isDisplayToolbar
import fr.telrobex.login.app.view.navigation.toolbarImageRes
import androidx.transition.TransitionInflater

/**
 * Sets up nothing unless the toolbar is displayed; when it is, enter and return transitions may
 * overlap.
 */
internal fun Fragment.initTransitionWithLogoAndBack() {
    val canShowToolbar = isDisplayToolbar
    if (canShowToolbar) {
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext())
                .inflateTransition(R.transition.shared_transition_details)
        allowReturnTransitionOverlap = true
        allowEnterTransitionOverlap = true
    }
}

/**
 * Does nothing while the fragment has no view or the logo view is absent.
 */
internal fun Fragment.initLogo() {
    view?.findViewById<ImageView>(R.id.ftv_login_appLogo)?.setImageResource(toolbarImageRes)
}
