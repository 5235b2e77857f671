/*
 * Fragment extensions: one sends the mail-step screen event with the page provenance, the other
 * subscribes the displayable observer to the model's display state.
 */
package fr.telrobex.login.app.view.ui.reset.mail

import fr.telrobex.login.app.view.navigation.pageProvenance
import fr.telrobex.login.app.view.ui.reset.ResetPasswordDisplayableObserver
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel

/**
Init tracking page
 */
internal fun ResetPasswordStepMailFragment.initTracking(viewModel: ResetPasswordViewModel) {
    viewModel.sendScreenEventStepMail(pageProvenance)
}

/**
Start to observe the Log-in displayable live data
 */
internal fun ResetPasswordStepMailFragment.observeDisplayableState(
    viewModel: ResetPasswordViewModel,
    connectDisplayableObserver: ResetPasswordDisplayableObserver
) {
    // Bound to viewLifecycleOwner, so updates only reach the observer while the fragment's view is
    // alive.
    viewModel.displayState.observe(viewLifecycleOwner, connectDisplayableObserver)
}
