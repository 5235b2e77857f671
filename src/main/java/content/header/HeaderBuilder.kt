/*
 * Runs the lambda on a new builder, then returns the built model.
 */
package content.header

internal fun buildContentHeader(lambda: (ContentHeaderBuilder).() -> Unit) = ContentHeaderBuilder()
    .apply(lambda)
    .build()
