/*
 * Runs the block on a new ContentVideoUiBuilder, then returns its built model.
 */
package contentvideo

fun buildContentVideoUiModel(build: ContentVideoUiBuilder.() -> Unit): ContentVideoUiModel =
    ContentVideoUiBuilder().apply(build).build()
