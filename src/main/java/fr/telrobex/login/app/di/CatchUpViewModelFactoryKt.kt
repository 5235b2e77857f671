/*
 * Lets CatchUpFormFragment build its factory, using itself as the saved-state owner;
 * requireContext throws unless the fragment is attached.
 */
@file:JvmName("CatchUpViewModelFactoryKt")

package fr.telrobex.login.app.di

import fr.telrobex.login.app.view.ui.catchupform.CatchUpFormFragment

fun CatchUpFormFragment.newViewModelFactoryInstance(): CatchUpViewModelFactory {
    return CatchUpViewModelFactory(
        this,
        requireContext()
    )
}
