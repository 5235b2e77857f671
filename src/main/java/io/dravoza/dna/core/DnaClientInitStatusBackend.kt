/*
 * Possible outcomes of the backend check in a DNA client's initialisation.
 */
package io.dravoza.dna.core

enum class DnaClientInitStatusBackend { NOT_DONE, YES, NO, FAILED }
