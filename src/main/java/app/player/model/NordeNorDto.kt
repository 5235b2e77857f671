/*
 * Holds an optional title, subtitle and start time, with the start time defaulting to zero.
 */
package app.player.model

data class NordeNorDto(val title: String? = null, val subtitle: String? = null, val startTime: Long? = 0)
