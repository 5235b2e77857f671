/*
 * Possible outcomes of loading the native library during client initialisation.
 */
package io.dravoza.dna.core

enum class DnaClientInitStatusLibLoad { NOT_DONE, SUCCESS, FAILED }
