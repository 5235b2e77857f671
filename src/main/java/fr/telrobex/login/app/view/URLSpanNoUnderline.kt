/*
 * A link span that opens its URL in an activity, draws without an underline, and reports the click
 * to the view model only when that model is a MyAccountViewModel. stripUnderlines swaps every
 * URLSpan in a TextView's text for this type, and each new span shares this span's view model.
 */
package fr.telrobex.login.app.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel

class URLSpanNoUnderline(
    url: String?,
    val viewModel: ViewModel
) : URLSpan(url) {
    override fun onClick(widget: View) {
        val uri = Uri.parse(url)
        val context = widget.context
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // This extra tags the intent with the app's package name, so a browser can reuse one
            // window for links that come from this app.
            putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        }
        try {
            context.startActivity(intent)
            // Tracking runs only after startActivity returns without throwing, so a link that no
            // activity can open is never reported.
            sendTrackingEvent(url)
        } catch (e: ActivityNotFoundException) {
            // No activity can open the link; ignore the click.
        }
    }

    private fun sendTrackingEvent(url:String) {
        when( viewModel){
            is MyAccountViewModel ->{
                viewModel.sendClickEventOnLink(url)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    fun stripUnderlines(textView: TextView) {
        val s = SpannableString(textView.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            s.setSpan(URLSpanNoUnderline(span.url, viewModel), start, end, 0)
        }
        textView.text = s
    }
}
