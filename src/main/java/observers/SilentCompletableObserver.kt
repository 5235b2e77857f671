/*
 * A Completable observer that ignores both completion and errors; it is open so subclasses can
 * override either.
 */
package observers

import io.reactivex.observers.DisposableCompletableObserver

open class SilentCompletableObserver : DisposableCompletableObserver() {
    override fun onComplete() = Unit
    override fun onError(e: Throwable) = Unit
}
