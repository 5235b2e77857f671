/*
 * Stores a view's pooling container listeners in registration order and releases them newest
 * first.
 */
package app.view.pooling

import androidx.customview.poolingcontainer.PoolingContainerListener

/**
 * Keeps the pooling container listeners registered on a view.
 */
internal class PoolingContainerListenerHolder {

  private val listeners = ArrayList<PoolingContainerListener>()

  internal fun addListener(listener: PoolingContainerListener) {
    listeners.add(listener)
  }

  internal fun notifyListenersDisposed() {
    // Walking backwards lets a listener remove itself in onRelease without shifting listeners not
    // yet visited; the list isn't cleared afterwards.
    listeners.indices.reversed().forEach { index -> listeners[index].onRelease() }
  }

  internal fun removeListener(listener: PoolingContainerListener) {
    listeners.remove(listener)
  }
}
