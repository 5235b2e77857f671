/*
 * Draws the thin strip at the top of the pull-to-refresh header as two halves that fill from the
 * centre outward. LinearProgressBarRow picks each half's tracker colour from the indicator mode
 * and the scroll offset. It passes the shared progress to LinearProgressBar, which plays a fill
 * animation once that progress reaches 1 and otherwise draws a flat 4 dp divider.
 */
package pullrefresh

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.GalaxyTheme

@Composable
internal fun LinearProgressBar(
    progress: Float,
    trackerColor: Color
) {
    // Starts at 0 so that the first change of progress to 1 animates from an empty bar; it changes
    // only through the effect below.
    var progressState by remember { mutableStateOf(0f) }
    // Each new target plays three 1.5 s ease-in-out passes, restarting from the start value on
    // each pass, so a completed refresh sweeps the bar for roughly 4.5 s in total.
    val animatedProgressValue by animateFloatAsState(
        targetValue = progressState,
        animationSpec = repeatable(
            iterations = 3,
            animation = tween(
                durationMillis = 1500,
                easing = CubicBezierEasing(0.42f, 0.0f, 0.58f, 1.0f)
            ),
            repeatMode = RepeatMode.Restart
        )
    )
    LaunchedEffect(progress) {
        progressState = progress
    }
    // The filling indicator shows only while progress is exactly 1 and the animation has not yet
    // reached 1; once it arrives, or whenever progress is anything else, the plain divider in
    // trackerColor is drawn instead.
    if (progress == 1f && animatedProgressValue < 1f) {
        LinearProgressIndicator(
            progress = animatedProgressValue,
            modifier = Modifier
                .height(4.dp)
                .fillMaxWidth(),
            color = GalaxyTheme.colors.primary,
            backgroundColor = GalaxyTheme.colors.switchTrack
        )
    } else {
        Divider(
            color = trackerColor,
            thickness = 4.dp
        )
    }
}

@Composable
fun LinearProgressBarRow(
    indicatorState: IndicatorMode,
    scrollY: Float,
    indicatorProgress: Float
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Mirrored horizontally so this half fills from the centre outwards
        Box(Modifier.weight(1f).scale(scaleX = -1f, scaleY = 1f)) {
            // The tracker is visible while the user pulls with a positive offset, at the
            // threshold, or while refreshing, with its alpha following scrollY capped at 1
            // (scrollY 0.4 gives alpha 0.4); otherwise the divider uses the surface colour, which
            // matches the header's background.
            if ((indicatorState == IndicatorMode.PULLINGDOWN && scrollY > 0.0f)
                || indicatorState == IndicatorMode.REFRESHTHRESHOLD
                || indicatorState == IndicatorMode.REFRESHING
            ) {
                LinearProgressBar(indicatorProgress, GalaxyTheme.colors.switchTrack.copy(alpha = scrollY.coerceAtMost(1f)))
            } else {
                LinearProgressBar(indicatorProgress, GalaxyTheme.colors.surface)
            }
        }
        Box(Modifier.weight(1f)) {
            // Same condition and colours as the mirrored half, so both sides always look
            // identical.
            if ((indicatorState == IndicatorMode.PULLINGDOWN && scrollY > 0.0f)
                || indicatorState == IndicatorMode.REFRESHTHRESHOLD
                || indicatorState == IndicatorMode.REFRESHING
            ) {
                LinearProgressBar(indicatorProgress, GalaxyTheme.colors.switchTrack.copy(alpha = scrollY.coerceAtMost(1f)))
            } else {
                LinearProgressBar(indicatorProgress, GalaxyTheme.colors.surface)
            }
        }
    }
}
