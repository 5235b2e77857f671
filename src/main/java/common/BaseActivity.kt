package common

/**
 * Lets code in this package refer to base.BaseActivity under the common package name.
 */
typealias BaseActivity = base.BaseActivity
