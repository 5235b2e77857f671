package context.listeners

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Propagates a context to registered listeners. Listeners that are added have to be removed again,
 * and the context has to be cleared when it is no longer valid.
 */
class ContextHolder {
  /**
   * Volatile so that a set or clear made on one thread is seen by getContext on others.
   */
  @Volatile
  private var context: Context? = null
  /**
   * The copy-on-write set lets setContext iterate while listeners are added or removed. Duplicates
   * are kept once.
   */
  private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

  fun addListener(listener: ContextListener) {
    // A late listener gets the current context at once, but nothing if it was cleared.
    context?.let { listener.onContextChanged(it) }
    listeners.add(listener)
  }

  /**
   * Clears the current context.
   */
  fun clearContext() {
    // Listeners are not notified here and keep the context they last received.
    context = null
  }

  fun setContext(context: Context) {
    this.context = context
    listeners.forEach { it.onContextChanged(context) }
  }

  fun getContext() = context

  fun removeListener(listener: ContextListener) {
    listeners.remove(listener)
  }
}
