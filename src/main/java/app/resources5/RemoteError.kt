/*
 * Sealed root for remote errors, so its subclasses must stay in this package and module.
 */
package app.resources5

sealed class RemoteError {
}
