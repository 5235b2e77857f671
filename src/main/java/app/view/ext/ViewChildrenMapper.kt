/*
 * Gives a view's child iterator, or null when the view is no ViewGroup.
 */
package app.view.ext

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

object ViewChildrenMapper : (View) -> Iterator<View>? {
    override operator fun invoke(view: View) = (view as? ViewGroup)?.children?.iterator()
}
