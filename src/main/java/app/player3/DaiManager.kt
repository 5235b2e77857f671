package app.player3

/**
 * The MediaTailor DAI manager (DaiManagerImpl) that the ads module builds for a DAI video.
 */
interface DaiManager : WatchTimeTracker
