/*
 * The playback states of the player, from idle through to ended.
 */
package io.dravoza.dna.core

enum class PlaybackState { IDLE, PLAYING, PAUSING, SEEKING, BUFFERING, ENDED }
