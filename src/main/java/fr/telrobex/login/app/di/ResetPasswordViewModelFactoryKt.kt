/*
 * Gives each reset-password step fragment a one-call way to build a fresh
 * ResetPasswordViewModelFactory, with the fragment as saved-state owner.
 */
@file:JvmName("ResetPasswordViewModelFactoryKt")

package fr.telrobex.login.app.di

import fr.telrobex.login.app.view.ui.reset.mail.ResetPasswordStepMailFragment
import fr.telrobex.login.app.view.ui.reset.password.ResetPasswordStepPasswordFragment

/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun ResetPasswordStepMailFragment.newViewModelFactoryInstance() =
  ResetPasswordViewModelFactory(this, requireContext())

fun ResetPasswordStepPasswordFragment.newViewModelFactoryInstance() =
  ResetPasswordViewModelFactory(this, requireContext())
