/*
 * Lets code in app.base refer to base.BaseActivity under this name.
 */
package app.base

typealias BaseActivity = base.BaseActivity
