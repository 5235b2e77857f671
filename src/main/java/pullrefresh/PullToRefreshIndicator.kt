/*
 * Renders the collapsible header above refreshable content: a box whose height follows the
 * indicator mode and holds the centre-out progress strip, a loader icon and a last-updated
 * caption. While pulling, the height grows with scrollY. At the threshold and while refreshing, it
 * is the full height from the size info, and in the default mode it shrinks to a thin strip.
 * indicatorProgress is local state set to 1 during refreshing and reset to 0 shortly after the
 * mode returns to DEFAULT, which is what makes LinearProgressBarRow play its completion sweep.
 */
package pullrefresh

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.nornenix.design.galaxy.R
import app.ui.theme.GalaxyTheme
import app.ui.theme.rememberScreenInfo
import app.ui.extensions.conditional
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

@Composable
internal fun PullToRefreshIndicator(
    indicatorState: IndicatorMode,
    showCompletedProgress: Boolean = true,
    scrollY: Float,
    timeElapsed: String
) {
    val screenInfo = rememberScreenInfo()
    val sizeInfo = pullToRefreshSizeInfo(screenInfo.sizeInfo)
    // Shared progress for both bar halves; 1 means a refresh is running or has just finished, and
    // 0 means idle.
    var indicatorProgress by remember {
        mutableStateOf(0f)
    }
    val infiniteTransition = rememberInfiniteTransition()
    // This runs continuously but is applied to the icon only while refreshing, giving one full
    // linear turn per second.
    val angleOfRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )
    val boxModifier = when (indicatorState) {
        // The height in dp is 100 × scrollY rounded, kept at least 4 (or 1 without the completed
        // bar) and at most the full header height; scrollY 0.35 gives 35 dp, while 0.02 gives 2,
        // which is raised to 4.
        IndicatorMode.PULLINGDOWN -> Modifier.height(
            (100 * scrollY).roundToInt()
                .coerceAtLeast(if (showCompletedProgress) 4 else 1)
                .coerceAtMost(sizeInfo.height).dp
        )
        IndicatorMode.REFRESHTHRESHOLD -> Modifier.height(sizeInfo.height.dp)
        IndicatorMode.REFRESHING -> Modifier.height(sizeInfo.height.dp)
        // The collapsed height equals the 4 dp bar thickness when the completed bar should stay
        // visible, or a 1 dp line otherwise.
        IndicatorMode.DEFAULT -> if (showCompletedProgress) Modifier.height(4.dp) else Modifier.height(
            1.dp
        )
    }
    // animateContentSize comes before the height modifier, so switching between modes animates the
    // height instead of jumping.
    Box(
        modifier = Modifier
            .background(GalaxyTheme.colors.surface)
            .fillMaxWidth()
            .animateContentSize()
            .then(boxModifier),
        contentAlignment = Alignment.BottomStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (indicatorState == IndicatorMode.REFRESHING) {
                indicatorProgress = 1f
            } else {
                // After a refresh, the mode returns to DEFAULT with progress still at 1. Because
                // the effect is keyed on the mode, it starts once per entry into DEFAULT and is
                // cancelled if the mode changes before the delay ends. Dropping progress to 0
                // switches the bar back to its divider.
                if (indicatorState == IndicatorMode.DEFAULT && indicatorProgress == 1.0f) {
                    indicatorProgress = 1f
                    // Keep the completed bar visible briefly before resetting it
                    LaunchedEffect(indicatorState) {
                        delay(1500)
                        indicatorProgress = 0f
                    }
                }
            }
            // scrollY is passed through so the bar's tracker fades in with the pull.
            LinearProgressBarRow(indicatorState, scrollY, indicatorProgress)
            Spacer(modifier = Modifier.height(sizeInfo.topSpacing))
            Icon(
                painter = painterResource(id = R.drawable.ic_loader),
                contentDescription = "",
                modifier = Modifier
                    .size(sizeInfo.iconSize)
                    .conditional(indicatorState == IndicatorMode.REFRESHING) {
                        rotate(angleOfRotation)
                    },
                tint = GalaxyTheme.colors.primary
            )
            // Takes up the leftover height so the caption sits just above the bottom spacing.
            Spacer(modifier = Modifier.weight(1f))
            // The caption formats the last_updated resource with the caller's timeElapsed text.
            Text(
                text = stringResource(id = R.string.last_updated, timeElapsed),
                modifier = Modifier.padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
                color = GalaxyTheme.colors.onSurface,
                style = GalaxyTheme.typography.captionRegular
            )
            Spacer(modifier = Modifier.height(sizeInfo.bottomSpacing))
        }
    }
}
