/*
 * A status counts as successful only with lib SUCCESS and backend YES or NO. Then activated means
 * backend YES. Otherwise activated is true unless either part FAILED, so the default NOT_DONE pair
 * reports activated, while SUCCESS with NO does not.
 */
package io.dravoza.dna.core

public data class DnaClientInitizationStatus(
    @get:JvmSynthetic internal val backendStatus : DnaClientInitStatusBackend = DnaClientInitStatusBackend.NOT_DONE,
    @get:JvmSynthetic internal val libStatus : DnaClientInitStatusLibLoad = DnaClientInitStatusLibLoad.NOT_DONE) {
    private val backendFailed
        get() = backendStatus == DnaClientInitStatusBackend.FAILED
    @get:JvmSynthetic
    internal val successful get() = when(libStatus) {
        DnaClientInitStatusLibLoad.SUCCESS -> when(backendStatus) {
                DnaClientInitStatusBackend.YES,
                DnaClientInitStatusBackend.NO -> true
                else -> false
            }
        else -> false
    }

    val activated get() = when(successful) {
        true -> backendStatus == DnaClientInitStatusBackend.YES
        else -> libStatus != DnaClientInitStatusLibLoad.FAILED && !backendFailed
    }
}
