package player

/**
 * The host's options for one video player (AdsConfigProvider.customConfig): none is set by the
 * app's screens, which pass the defaults.
 */
class PlayerOptions
