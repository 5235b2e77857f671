package common

/**
 * Lets code in this package refer to base.BaseFragment under the common package name.
 */
typealias BaseFragment = base.BaseFragment
