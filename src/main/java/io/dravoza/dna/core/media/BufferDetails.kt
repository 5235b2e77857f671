/*
 * Holds two buffer-health figures, both already converted to seconds.
 */
package io.dravoza.dna.core.media

data class BufferDetails(val averageBufferHealth: Float, val sampledBufferHealth: Float)
