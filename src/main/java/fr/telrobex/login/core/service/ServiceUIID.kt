/*
 * Process-wide holder for the latest worker request id, which it pushes to registered callbacks.
 */
package fr.telrobex.login.core.service

import java.util.UUID

object ServiceUIID {
    private var serviceUIContent: UUID? = null
    private val mDelegateObserver: MutableList<(UUID) -> Unit> =
        mutableListOf()

    /**
     * A late observer gets the current id at once, then every id passed to setUUID afterwards.
     */
    fun addObserverUi(delegate: (UUID) -> Unit) {
        mDelegateObserver.add(delegate)
        serviceUIContent?.let {
            delegate.invoke(it)
        }
    }

    /**
     * Clears the callbacks but keeps the stored id.
     */
    fun removeObservers() {
        mDelegateObserver.clear()
    }

    fun setUUID(newOneUUID: UUID) {
        serviceUIContent = newOneUUID
        invokeObservers()
    }

    private fun invokeObservers() {
        serviceUIContent?.let {
            mDelegateObserver.forEach { delegate ->
                delegate.invoke(it)
            }
        }
    }
}
