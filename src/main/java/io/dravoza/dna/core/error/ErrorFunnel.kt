/*
 * Takes throwables to report, with a separate entry point for DnaException.
 */
package io.dravoza.dna.core.error

interface ErrorFunnel {
    fun sendException(throwable: Throwable)

    fun sendDnaException(throwable: DnaException)
}
