package adapter

/**
 * The ad SDK's context of the ad break being played ([adContext]), as the ads player hands it to
 * the trackers.
 */
class AdAdapter<T>(val adContext: T)
