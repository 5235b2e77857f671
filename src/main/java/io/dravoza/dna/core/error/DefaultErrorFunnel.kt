/*
 * An ErrorFunnel whose methods do nothing, so every exception is dropped.
 */
package io.dravoza.dna.core.error

internal class DefaultErrorFunnel : ErrorFunnel {
    override fun sendException(throwable: Throwable) {}
    override fun sendDnaException(throwable: DnaException) {}
}
