package app.player.eco

/**
 * Which section of a video a skip button skips (SkipSectionView, SkipSectionController): the
 * gateway gives a video its intro, its recap and its "coming next" end part
 * (InfoOeuvreVideo.skipIntro / skipRecap / comingNext).
 */
enum class SkipType { INTRO, RECAP, COMING_NEXT }
