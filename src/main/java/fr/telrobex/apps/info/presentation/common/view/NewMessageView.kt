/*
 * A custom FrameLayout that inflates the live new-message layout into itself on construction and
 * wires its refresh area so that a tap hides this whole banner and then calls
 * LiveNewMessageActions.refresh().
 */
package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.live.LiveNewMessageActions

class NewMessageView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        inflateView(context)
    }

    fun inflateView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this view, so findViewById searches the freshly
        // inflated children; if R.id.refresh is absent the banner gets no click handler.
        inflater.inflate(R.layout.layout_live_new_message, this, true)?.apply {
            val refresh = findViewById<ConstraintLayout>(R.id.refresh)
            refresh?.apply {
                setOnClickListener {
                    this@NewMessageView.visibility = View.GONE
                    LiveNewMessageActions.refresh()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }
}
