/*
 * Lets BlockedAccountFragment build its factory, using itself as the saved-state owner;
 * requireContext throws unless the fragment is attached.
 */
@file:JvmName("BlockedViewModelFactoryKt")

package fr.telrobex.login.app.di

import fr.telrobex.login.app.view.ui.blocked.BlockedAccountFragment

fun BlockedAccountFragment.newViewModelFactoryInstance(): BlockedViewModelFactory {
    return BlockedViewModelFactory(
        this,
        requireContext()
    )
}
