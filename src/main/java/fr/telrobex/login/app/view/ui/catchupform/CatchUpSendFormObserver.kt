/*
 * Maps each SendFormState from the form submission onto CatchUpFormView. Loading shows the loader.
 * Every other state hides it first, then Error shows a warning snack bar, while ZipCodeError or
 * UsernameError marks that field with the web error message.
 */
package fr.telrobex.login.app.view.ui.catchupform

import androidx.lifecycle.Observer

class CatchUpSendFormObserver(val view: CatchUpFormView) : Observer<SendFormState> {
    override fun onChanged(displayState: SendFormState) {
        when (displayState) {
            SendFormState.Success -> {
                view.makeLoaderDisappear()
            }
            is SendFormState.Error -> {
                view.makeLoaderDisappear()
                view.snackBarWarning(displayState)
            }
            SendFormState.ZipCodeError -> {
                view.makeLoaderDisappear()
                view.displayErrorOnZipCode()
            }
            SendFormState.UsernameError -> {
                view.makeLoaderDisappear()
                view.displayErrorOnUsername()
            }
            SendFormState.Loading -> {
                view.makeLoaderAppear()
            }
        }
    }
}
