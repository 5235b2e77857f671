package app.player.theme

import androidx.compose.ui.graphics.Color

/** Backgrounds of the player's Compose controls (the pauseroll's play button). */
object BackgroundColors {
    val playButton = Color.White
}

/** Text and icons drawn on BackgroundColors. */
object ContentColors {
    val playButton = Color(0xFF111111)
}
