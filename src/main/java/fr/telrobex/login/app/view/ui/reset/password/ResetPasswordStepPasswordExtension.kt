/*
 * Two fragment helpers for the password step: one sends the step's screen event, the other feeds
 * displayState to the given observer. That observer is tied to viewLifecycleOwner, so updates stop
 * when the fragment's view is destroyed.
 */
package fr.telrobex.login.app.view.ui.reset.password

import fr.telrobex.login.app.view.ui.reset.ResetPasswordDisplayableObserver
import fr.telrobex.login.app.view.ui.reset.ResetPasswordViewModel

fun ResetPasswordStepPasswordFragment.initTracking(viewModel: ResetPasswordViewModel) {
    viewModel.sendScreenEventStepPassword()
}


fun ResetPasswordStepPasswordFragment.observeDisplayableState(
    viewModel: ResetPasswordViewModel,
    connectDisplayableObserver: ResetPasswordDisplayableObserver
) {
    viewModel.displayState.observe(this.viewLifecycleOwner, connectDisplayableObserver)
}
