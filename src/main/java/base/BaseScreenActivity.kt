/*
 * Another name for BaseActivity, with the same injection and EventBus handling.
 */
package base

typealias BaseScreenActivity = BaseActivity
