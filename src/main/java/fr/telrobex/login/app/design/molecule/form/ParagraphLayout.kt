/*
 * Shows a titled block of HTML text on a grey rounded background, which can optionally collapse to
 * a set number of lines behind a see more / see less toggle. The constructor reads the title,
 * content, toggle labels, isExpandable and minLines from styleable attributes, then calls
 * initView. initView sets the texts and, when expandable, wires the toggle. The toggle flips
 * isOpen and calls expand or collapse, which swap the label, the icon and the content's maxLines.
 * Content is parsed as HTML, and link taps are handled by LinkTouchListener.
 */
package fr.telrobex.login.app.design.molecule.form

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.setPadding
import fr.telrobex.login.app.R
import fr.telrobex.login.app.view.removeUnderlines

class ParagraphLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private var isExpandable: Boolean = false
    /**
     * Starts false, so the view begins collapsed. It is flipped before each expand or collapse
     * call.
     */
    private var isOpen: Boolean = false

    private lateinit var titleTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var seeMoreTextView: AppCompatTextView

    /**
     * Defaults to 3 when the minLines attribute is absent.
     */
    private var minLines: Int = MIN_LINES
    /**
     * Both labels are assigned in init before initView can use them.
     */
    private lateinit var seeMoreText: SpannableString
    private lateinit var seeLessText: SpannableString

    init {
        LayoutInflater.from(context).inflate(R.layout.ftv_login_molecule_paragraph_layout, this)

        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.ParagraphStyle, 0, 0)

        try {

            val margin = typedArray.resources.getDimensionPixelSize(R.dimen.ftv_login_margin_16dp)
            setPadding(margin)
            setBackgroundResource(R.drawable.ftv_login_round_background_grey_light)

            titleTextView = findViewById(R.id.titleTextView)
            titleTextView.text = typedArray.getString(R.styleable.ParagraphStyle_paragraphTitle)
            titleTextView.visibility =
                if (titleTextView.text.isNullOrBlank()) View.GONE else View.VISIBLE

            contentTextView = findViewById(R.id.contentTextView)

            // When maxLines truncates the content, the cut text ends with an ellipsis.
            contentTextView.ellipsize = TextUtils.TruncateAt.END

            seeMoreTextView = findViewById(R.id.seeMoreTextView)
            val seeMoreMessage =
                typedArray.getString(R.styleable.ParagraphStyle_seeMoreText)
                    ?: context.getString(R.string.see_more)
            seeMoreText = SpannableString(seeMoreMessage)
            // Underlines the whole label, from offset 0 to its length.
            seeMoreText.setSpan(UnderlineSpan(), 0, seeMoreText.length, 0)
            val seeLessMessage =
                typedArray.getString(R.styleable.ParagraphStyle_seeLessText)
                    ?: context.getString(R.string.see_less)
            seeLessText = SpannableString(seeLessMessage)
            seeLessText.setSpan(UnderlineSpan(), 0, seeLessText.length, 0)
            // The collapsed label is shown first, matching isOpen being false.
            seeMoreTextView.text = seeMoreText

            isExpandable = typedArray.getBoolean(R.styleable.ParagraphStyle_isExpandable, false)
            // Read before initView, because initView applies minLines to the content.
            minLines = typedArray.getInt(R.styleable.ParagraphStyle_minLines, MIN_LINES)
            // The title is read again from the attributes; updateTitle sets the same text and
            // visibility as above.
            initView(
                typedArray.getString(R.styleable.ParagraphStyle_paragraphTitle),
                typedArray.getString(R.styleable.ParagraphStyle_paragraphContent) ?: ""
            )

        } finally {
            typedArray.recycle()
        }
    }

    private fun initView(title: String?, content: String) {
        updateTitle(title)
        updateText(content)

        if (isExpandable) {
            val layoutTransition = LayoutTransition()
            // CHANGING animates the height change when maxLines switches between expand and
            // collapse.
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            this.layoutTransition = layoutTransition

            seeMoreTextView.visibility = View.VISIBLE

            seeMoreTextView.setOnClickListener {
                isOpen = !isOpen
                if (isOpen) {
                    expand()
                } else {
                    collapse()
                }
            }
            // Starts collapsed, e.g. 3 lines with the default minLines.
            contentTextView.maxLines = minLines
        } else {
            // A non-expandable paragraph leaves maxLines unchanged and hides the toggle.
            seeMoreTextView.visibility = View.GONE
        }
    }

    private fun expand() {
        seeMoreTextView.text = seeLessText
        // Integer.MAX_VALUE lifts the line limit so the full content shows.
        contentTextView.maxLines = Integer.MAX_VALUE

        seeMoreTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_seeless,
            0
        )
    }

    private fun collapse() {
        seeMoreTextView.text = seeMoreText
        contentTextView.maxLines = minLines

        seeMoreTextView.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_seemore,
            0
        )
    }

    /**
     * Stores a plain label without an UnderlineSpan and does not change the visible toggle; it
     * appears on the next expand or collapse.
     */
    fun setSeeMoreText(text: Int) {
        this.seeMoreText = SpannableString(context.getString(text))
    }

    fun setSeeLessText(text: Int) {
        this.seeLessText = SpannableString(context.getString(text))
    }

    fun setTitle(title: Int) {
        updateTitle(context.getString(title))
    }

    private fun updateTitle(title: String?) {
        titleTextView.text = title
        titleTextView.visibility =
            if (titleTextView.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setText(textResId: Int) {
        updateText(context.getString(textResId))
    }

    private fun updateText(content: String) {
        // LEGACY mode separates block elements such as paragraphs with blank lines.
        val html = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val spannable = removeUnderlines(html)
        // The same spannable is both displayed and given to the listener, so span offsets match
        // the shown text. Each call replaces the previous listener.
        contentTextView.setOnTouchListener(LinkTouchListener(spannable))
        contentTextView.text = spannable
    }

    companion object {
        private const val MAX_LINES = Int.MAX_VALUE
        private const val MIN_LINES = 3
    }
}
