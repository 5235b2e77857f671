package app.ui.extensions

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Paints a loading divider: a plain grey line, drawn like the shimmer's placeholder blocks. */
fun Modifier.dividerEffect(): Modifier = background(Color(0xFFE0E0E0))
