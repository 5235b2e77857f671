/*
 * Extension functions that keep a PoolingContainerListenerHolder and a pooling-container flag on
 * each view through view tags. The holder is created on first access and cached in its tag, so
 * adding, removing and dispatching on one view all reach the same listener list.
 */
package app.view.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.R

@SuppressLint("ExecutorRegistration")
fun View.addListener(listener: PoolingContainerListener) = getOrCreateListenerHolder().addListener(listener)

fun View.dispatchDisposeToChildren() {
  // allViews covers this view and all its descendants, so the listeners of each get onRelease.
  allViews.forEach { it.getOrCreateListenerHolder().notifyListenersDisposed() }
}

fun ViewGroup.dispatchDisposeToGroupChildren() {
  // Only direct children are notified, not the group itself or deeper descendants.
  children.forEach { it.getOrCreateListenerHolder().notifyListenersDisposed() }
}

/**
 * Creating a holder when none exists means dispatching also tags views that had no listeners.
 */
internal fun View.getOrCreateListenerHolder(): PoolingContainerListenerHolder {
  return (getTag(R.id.pooling_container_listener_holder_tag)
      as PoolingContainerListenerHolder?)
    ?: PoolingContainerListenerHolder().also { setTag(R.id.pooling_container_listener_holder_tag, it) }
}

/**
 * False when the tag is missing or isn't a Boolean.
 */
fun View.isPoolingContainer(): Boolean = getTag(R.id.is_pooling_container_tag) as? Boolean ?: false

fun View.hasPoolingContainerAncestor(): Boolean {
  // Parents that aren't Views are skipped.
  return ancestors.any { it is View && it.isPoolingContainer() }
}

@SuppressLint("ExecutorRegistration")
fun View.removeListener(listener: PoolingContainerListener) = getOrCreateListenerHolder().removeListener(listener)

fun View.setPoolingContainer(isPoolingContainer: Boolean) {
  setTag(R.id.is_pooling_container_tag, isPoolingContainer)
}
