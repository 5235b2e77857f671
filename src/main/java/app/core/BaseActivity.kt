/*
 * Gives base.BaseActivity a second name; it is the same type.
 */
package app.core

typealias BaseActivity = base.BaseActivity
