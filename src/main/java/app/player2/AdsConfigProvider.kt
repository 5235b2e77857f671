package app.player2

/**
 * What the host app gives the player for its ads and options (Player2.analytics, FtvPlayer).
 */
interface AdsConfigProvider
