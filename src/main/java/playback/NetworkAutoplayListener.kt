package playback

/**
 * A screen whose inline player starts on its own only where the autoplay setting allows it on the
 * current network (app.player8.applyAutoPlayPolicy).
 */
interface NetworkAutoplayListener
