package app.ui.extensions

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Paints a loading placeholder: a grey block with a lighter band across it. */
fun Modifier.shimmerEffect(): Modifier =
    background(Brush.horizontalGradient(listOf(Color(0xFFE0E0E0), Color(0xFFF5F5F5), Color(0xFFE0E0E0))))
