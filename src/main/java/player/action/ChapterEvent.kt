package player.action

/** The reload interface: shown, or clicked. */
enum class ChapterEvent { SHOW, CLIC }
