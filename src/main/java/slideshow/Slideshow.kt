/*
 * Applies the block to a fresh SlideshowBuilder and returns the result of build().
 */
package slideshow

fun slideshow(block: SlideshowBuilder.() -> Unit): SlideshowUiModel {
    val slideshowBuilder = SlideshowBuilder()
    block.invoke(slideshowBuilder)
    return slideshowBuilder.build()
}
