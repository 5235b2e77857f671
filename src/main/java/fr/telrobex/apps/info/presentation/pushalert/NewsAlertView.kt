/*
 * A FrameLayout that shows the newest entry of an accumulated list of news entities and reports
 * taps on itself to a NewsAlertListener. Its layout is inflated in onFinishInflate, so methods
 * that touch binding work only after inflation.
 */
package fr.telrobex.apps.info.presentation.pushalert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.LayoutLiveAlertBinding
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity
import app.pushalert.NewsAlertListener

open class NewsAlertView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), View.OnClickListener {
    /**
     * Accumulates entities across addContents calls; only setContents clears it.
     */
    private val items: MutableList<NewsEntity> = ArrayList()
    private lateinit var binding: LayoutLiveAlertBinding
    private var listener: NewsAlertListener? = null
    private var itemViews: List<View>? = null

    fun setContents(contents: List<NewsEntity>) {
        items.clear()
        addContents(contents)
    }

    fun setClickCallBack(listener: NewsAlertListener) {
        this.listener = listener
    }

    fun setOnCloseClick(onClick: () -> Unit) {
        binding.closeJTPermanentLive.setOnClickListener {
            onClick()
        }
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * A null title leaves the previous text in place.
     */
    fun bindEntity(entity: NewsEntity) {
        binding.liveAlertImage.load(entity.thumbnail)

        val title = entity.title
        title?.let {
            binding.liveAlertText.text = it
        }
    }

    /**
     * Entities already present by equality are skipped, then the last item is bound. For example,
     * with items [A, B], addContents([B, C]) adds only C, giving [A, B, C], and C is displayed.
     * With no items and an empty input, nothing is bound but the view still becomes visible.
     */
    fun addContents(contents: List<NewsEntity>) {
        val uniqueContents: List<NewsEntity> = contents.filterNot { items.contains(it) }
        items.addAll(uniqueContents)

        val toShow = items.lastOrNull()

        toShow?.let { bindEntity(it) }

        itemViews?.forEach { it.visibility = View.VISIBLE }

        this.visibility = View.VISIBLE
    }

    /**
     * Reports the last item, which is the one addContents last displayed.
     */
    override fun onClick(v: View) {
        if (items.isNotEmpty()) {
            listener?.onContentClick(items.last())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attaches the inflated layout to this view; the whole view, not a child, becomes the
        // click target.
        binding = LayoutLiveAlertBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener(this)
    }


}
