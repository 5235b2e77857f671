/*
 * Lets code in this package name base.BaseFragment simply as BaseFragment.
 */
package core

typealias BaseFragment = base.BaseFragment
