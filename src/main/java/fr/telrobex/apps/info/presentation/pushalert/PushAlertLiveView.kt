/*
 * A frame layout that inflates the live alert layout into itself once XML inflation finishes, and
 * handles its own clicks. Alert contents are kept in a list. The last item in the list is bound
 * into the image and text views, and a click passes that same item to the listener. setContents
 * replaces the list, while showContents adds to it. The optional views list is shown whenever this
 * view is shown.
 */
package fr.telrobex.apps.info.presentation.pushalert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.GenericContent
import fr.telrobex.apps.info.presentation.common.view.AsyncImageView
import fr.telrobex.apps.info.presentation.common.view.TypefacedTextView

import qh.ViewIds

import vn.LiveAlertClickListener

class PushAlertLiveView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    View.OnClickListener {

    var views: List<View>? = null
    var clickListener: LiveAlertClickListener? = null
    val contents = ArrayList<GenericContent>()

    /**
     * Replaces the held contents instead of appending to them: the list is emptied first, then the
     * view shows the last item, or is hidden when there is none.
     */
    fun setContents(items: List<GenericContent>) {
        contents.clear()
        if (items.isEmpty()) {
            hide()
            return
        }
        showContents(items)
    }

    fun hide() {
        visibility = View.GONE
    }

    fun bindContent(content: GenericContent) {
        findViewById<AsyncImageView>(ViewIds.liveAlertImage)?.loadUrl(content.mainPictureUrl)
        // A null title leaves the text that was bound before unchanged, so an earlier alert's
        // title can stay on screen.
        content.title?.let { findViewById<TypefacedTextView>(ViewIds.liveAlertText)?.text = it }
    }

    fun showContents(list: List<GenericContent>) {
        // Only append contents that are not already held
        contents.addAll(list.filter { !contents.contains(it) })
        // last() throws when the list is empty. setContents rejects empty input before this point,
        // but a direct caller must ensure at least one item is held. For example, if [A] is held
        // and [A] is passed in, nothing is added and A is bound again.
        bindContent(contents.last())
        views?.forEach { view -> view.setVisibility(View.VISIBLE) }
        visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        // Guards the last() call below, because a click can arrive before any content is set.
        if (contents.isNotEmpty()) {
            clickListener?.onAlertClick(contents.last())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_live_alert, this, false)
        addView(view)
        // A click anywhere in this frame, including on the inflated child, reaches onClick.
        setOnClickListener(this)
    }

    fun setClickCallBack(listener: LiveAlertClickListener) {
        clickListener = listener
    }
}
