/*
 * Gives two states for whether the device is plugged in.
 */
package io.dravoza.dna.core.system

enum class PowerStatus { PLUGGED, UNPLUGGED }
