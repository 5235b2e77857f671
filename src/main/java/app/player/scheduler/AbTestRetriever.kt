package app.player.scheduler

/**
 * Retrieves the A/B tests the player takes part in (AbTestScheduler).
 */
interface AbTestRetriever
