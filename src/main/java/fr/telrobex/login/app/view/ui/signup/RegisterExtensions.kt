/*
 * Adds start-up tracking and a registration-state subscription to RegisterFragment.
 */
package fr.telrobex.login.app.view.ui.signup

import fr.telrobex.login.app.view.navigation.pageProvenance
import fr.telrobex.login.core.tracking.TrackingEvent

fun RegisterFragment.initTracking(viewModel: RegisterUserViewModel) {
    viewModel.apply {
        sendScreenEvent(TrackingEvent.REGISTER_SCREEN, pageProvenance)
        // Each extra is null when there are no arguments or the key is missing.
        storeSharedPref(arguments?.getString("programExtra"), arguments?.getString("eventExtra"))
    }
}

fun RegisterFragment.observeDisplayableState(
    viewModel: RegisterUserViewModel,
    registerDisplayableObserver: RegisterDisplayableObserver
) {
    // The fragment is the lifecycle owner.
    viewModel.displayState.observe(this, registerDisplayableObserver)
}
