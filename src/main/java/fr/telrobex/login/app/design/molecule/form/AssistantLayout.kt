/*
 * Shows a rounded message banner with an icon, a text and an optional action button, configured
 * from XML styleable attributes. The constructor inflates the child layout, finds the three
 * children, stores the attribute values in private fields and applies 16dp padding. The stored
 * values reach the views only when setupExistingEmailView runs. setupSuggestionEmailView instead
 * applies a fixed orange background and warning icon with a caller-supplied message. Both setup
 * methods enable an APPEARING layout transition, and button clicks are forwarded to
 * onValidateClick.
 */
package fr.telrobex.login.app.design.molecule.form

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import fr.telrobex.login.app.R
import fr.telrobex.login.app.extension.boldEmailDomain

class AssistantLayout @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    //attrs
    private var assistanceMessage: String? = null
    private var assistanceTextButton: String? = null
    private var assistanceBackground: Int? = null
    private var assistanceIcon: Drawable? = null
    private val infoImageView: ImageView
    private val messageTextView: TextView
    private val validateButton: MaterialButton
    /**
     * Called by the button listener installed in setupExistingEmailView. The listener reads this
     * property at click time, so a callback assigned before or after setup takes effect. The
     * default does nothing.
     */
    var onValidateClick: () -> Unit = {}

    init {
        // Inflating with this as root attaches the children directly to this view, which must
        // happen before the findViewById calls below.
        LayoutInflater.from(context)
            .inflate(R.layout.ftv_login_molecule_assistant_layout, this)

        infoImageView = findViewById(R.id.infoImageView)
        messageTextView = findViewById(R.id.messageTextView)
        validateButton = findViewById(R.id.validateButton)

        // Attributes are only stored here; no view shows them until a setup method runs.
        initAttributes(context)

        val margin = resources.getDimensionPixelSize(R.dimen.ftv_login_margin_16dp)
        setPadding(margin)
    }

    private fun initAttributes(context: Context) {
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.AssistantStyle, 0, 0)
        try {

            // Falls back to the light blue drawable when the attribute is absent, so a successful
            // read leaves this non-null.
            assistanceBackground = typedArray.getResourceId(
                R.styleable.AssistantStyle_assistantBackground,
                R.drawable.ftv_login_round_background_blue_light
            )
            assistanceMessage =
                typedArray.getString(R.styleable.AssistantStyle_assistantMessage)
            // Uses the information icon when no icon attribute is given.
            assistanceIcon = typedArray.getDrawable(
                R.styleable.AssistantStyle_assistantIcon
            ) ?: AppCompatResources.getDrawable(context, R.drawable.ftv_login_ic_information)
            assistanceTextButton =
                typedArray.getString(R.styleable.AssistantStyle_assistantButton)

        } catch (e: Exception) {

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            typedArray.recycle()
        }

    }


    /**
     * Only APPEARING is enabled, so children becoming visible animate while other layout changes
     * do not.
     */
    private fun setLayoutTransition() {
        val layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
        this.layoutTransition = layoutTransition
    }

    private fun setMessage(message: String?) {
        messageTextView.text = message
        // Hides the text view for null, empty or whitespace-only text, e.g. "  " gives GONE.
        messageTextView.visibility = if (messageTextView.text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Unlike the private overload, this one also sets button visibility from showButton, which
     * hides the button by default.
     */
    fun setMessage(message: SpannableStringBuilder, showButton: Boolean = false) {
        messageTextView.text = message
        messageTextView.visibility = if (messageTextView.text.isNullOrBlank()) View.GONE else View.VISIBLE
        validateButton.visibility = if (showButton) View.VISIBLE else View.GONE
    }

    fun setOnValidateClickListener(onValidateClick: () -> Unit) {
        this.onValidateClick = onValidateClick
    }

    fun setupExistingEmailView() {
        assistanceBackground?.let {
            setBackgroundResource(it)
        }
        infoImageView.setImageDrawable(assistanceIcon)
        setMessage(assistanceMessage)
        validateButton.text = assistanceTextButton
        // The button is shown only when the assistantButton attribute gave non-blank text.
        validateButton.visibility =
            if (validateButton.text.isNullOrBlank()) View.GONE else View.VISIBLE
        validateButton.setOnClickListener {
            onValidateClick()
        }
        setLayoutTransition()
    }

    /**
     * Used when a domain suggestion is needed
     */
    fun setupSuggestionEmailView(message: String, displayButton: Boolean = false) {
        setBackgroundResource(R.drawable.ftv_login_round_background_orange_pale)
        validateButton.visibility = if (displayButton) View.VISIBLE else View.GONE
        // The message is passed through boldEmailDomain before display. Visibility is not changed
        // here, so the text view keeps whatever an earlier setMessage call set.
        messageTextView.text = message.boldEmailDomain()

        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_warning)
        infoImageView.setImageDrawable(drawable)

        setLayoutTransition()
    }
}
