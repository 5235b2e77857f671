package observers

import m60.c_2

/**
 * Completion and errors are both ignored, so a failing source ends without any report.
 */
open class SilentCompletableObserver : c_2() {
    override fun onComplete() = Unit
    override fun onError(e: Throwable) = Unit
}
