/*
 * Fragment helpers: one sends the sign-in screen event with its page provenance, the other binds
 * the observer to displayState under the fragment's view lifecycle owner.
 */
package fr.telrobex.login.app.view.ui.signin

import fr.telrobex.login.app.view.navigation.pageProvenance
import fr.telrobex.login.core.tracking.TrackingEvent

fun ConnectFragment.initTracking(viewModel: ConnectViewModel) {
    viewModel.sendScreenEvent(TrackingEvent.SIGN_IN_SCREEN, pageProvenance)
}

fun ConnectFragment.makeSnackBarObservingWith(
    viewModel: ConnectViewModel,
    connectDisplayableObserver: ConnectDisplayableObserver,
) {
    viewModel.displayState.observe(viewLifecycleOwner, connectDisplayableObserver)
}
