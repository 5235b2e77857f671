/*
 * Wraps a lambda so content clicks carry the item position and the clicked content.
 */
package app.ui.clicks

import app.content.ContentEntity

class ContentClickListener(val clickListener: (position: Int, content: ContentEntity) -> Unit) {

    fun onClick(position: Int, content: ContentEntity) {
        clickListener(position, content)
    }
}
