/*
 * Gives base.BaseFragment a second name; it is the same type.
 */
package app.core

typealias BaseFragment = base.BaseFragment
