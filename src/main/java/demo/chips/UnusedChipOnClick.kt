/*
 * Holds the shared no-op selection callback used by every demo chip.
 */
package demo.chips

/**
 * Drops the Boolean it receives, so chips keep the selection they were given.
 */
internal val UnusedChipOnClick: (Boolean) -> Unit = { }
