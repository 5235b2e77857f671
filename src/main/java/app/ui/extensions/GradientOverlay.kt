package app.ui.extensions

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Darkens the lower part of an image, so that text written over it stays readable. */
fun Modifier.gradientOverlay(): Modifier =
    background(Brush.verticalGradient(0f to Color.Transparent, 0.4f to Color.Transparent, 1f to Color.Black.copy(alpha = 0.8f)))
