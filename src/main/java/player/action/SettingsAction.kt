package player.action

/** The settings menu shown, its quality and speed pages shown, or a quality or speed chosen. */
enum class SettingsAction { SHOW, SHOW_QUALITY, SHOW_SPEED, CLIC_QUALITY, CLIC_SPEED }
