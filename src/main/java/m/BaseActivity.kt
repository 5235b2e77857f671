/*
 * Lets code in the m package use base.BaseActivity by this name.
 */
package m

typealias BaseActivity = base.BaseActivity
