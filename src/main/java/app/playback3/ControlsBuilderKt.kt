/*
 * Runs the given block on a fresh ControlsBuilder, then returns the ControlsDto it builds.
 */
package app.playback3

fun buildControls(
    lambda: ControlsBuilder.() -> Unit
): ControlsDto {
    return ControlsBuilder()
        .apply(lambda)
        .build()
}
