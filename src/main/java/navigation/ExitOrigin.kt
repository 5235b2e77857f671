package navigation

/** Where the player was opened from: its own button, the home screen, or back navigation. */
enum class ExitOrigin { PLAYER_BUTTON, HOME, BACK }
