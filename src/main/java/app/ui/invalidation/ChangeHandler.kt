/*
 * Decides whether a content provider concerns it and resolves that provider's value.
 */
package app.ui.invalidation

internal sealed class ChangeHandler {
    abstract fun matches(source: ContentProvider<*>): Boolean

    abstract fun <T> resolve(source: ContentProvider<T>): T?
}
