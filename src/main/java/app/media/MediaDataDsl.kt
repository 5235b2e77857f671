/*
 * Creates a fresh builder, runs the caller's lambda with it as receiver, then returns its build
 * result.
 */
package app.media

object MediaDataDsl {
    fun build(lambda: (MediaDataBuilder.() -> Unit)): MediaData =
        MediaDataBuilder().apply(lambda).build()
}
