/*
 * Drives the catch-up form view from each state it observes: the page loader is hidden unless
 * loading. Success then fills the fields and clears loader and snackbar, while error warns and
 * offers reload.
 */
package fr.telrobex.login.app.view.ui.catchupform

import androidx.lifecycle.Observer

class CatchUpStateObserver(val view: CatchUpFormView) : Observer<CatchUpState> {

    override fun onChanged(state: CatchUpState) {
        when (state) {
            is CatchUpState.Loading -> view.displayPageLoader(true)

            is CatchUpState.Success -> {
                view.displayPageLoader(false)
                view.setFields(state)
                view.also {
                    view.makeLoaderDisappear()
                    view.loginSnackBar.hideWithNoDelay()
                }
            }

            is CatchUpState.Error -> {
                view.displayPageLoader(false)
                view.makeLoaderDisappear()
                // The whole Error is passed, so the view gets both its message resource and its
                // pageIndicators.
                view.snackBarWarning(state)
                view.displayReloadButton()
            }

        }
    }

}
