/*
 * Implements ReleaseHandler by ignoring every released shared reference and any throwable passed
 * with it, and by reporting that leak tracking is off.
 */
package reference.release

import com.facebook.common.references.SharedReference

/**
 * No-operation implementation of ReleaseHandler.
 */
class NoOpReleaseHandler : ReleaseHandler {

    @Suppress("UNUSED_PARAMETER")
    override fun onRelease(reference: SharedReference<Any>, throwable: Throwable?) {
        // No operation
    }

    override fun isLeakTrackingEnabled(): Boolean {
        return false
    }
}
