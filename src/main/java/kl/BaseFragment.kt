/*
 * Lets code in the kl package use base.BaseFragment by this name.
 */
package kl

typealias BaseFragment = base.BaseFragment
