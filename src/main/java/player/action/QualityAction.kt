package player.action

/** The "skip intro" button: shown, or clicked. */
enum class QualityAction { SHOW, CLICK }
