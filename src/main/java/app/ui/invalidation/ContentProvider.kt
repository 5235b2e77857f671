/*
 * Wraps a function, called on demand, that produces a value of type T.
 */
package app.ui.invalidation

sealed class ContentProvider<out T>(val source: () -> T)
