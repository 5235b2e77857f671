/*
 * Label, active flag and the icon ids shown while inactive or active.
 */
package ui.animatedbutton

data class AnimatedButtonState(
    val isActive: Boolean,
    val text: String,
    val initialIcon: Int,
    val finalIcon: Int,
)
