/*
 * Lets ConnectFragment build its factory, using itself as the saved-state owner; requireContext
 * throws unless the fragment is attached.
 */
@file:JvmName("ConnectViewModelFactoryKt")

package fr.telrobex.login.app.di

import fr.telrobex.login.app.view.ui.signin.ConnectFragment

fun ConnectFragment.newViewModelFactoryInstance(): ConnectViewModelFactory {
    return ConnectViewModelFactory(
        this,
        requireContext()
    )
}
