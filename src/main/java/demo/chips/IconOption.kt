/*
 * A fixed set of icon placements, each pairing a display label with a key string.
 */
package demo.chips

sealed class IconOption(val label: String, val key: String) {
    object NoIcon : IconOption("no icon", "no_icon")
    object LeftIcon : IconOption("Left icon", "left_icon")
    object RightIcon : IconOption("Right icon", "right_icon")
}
