/*
 * A header view with a back button, app logo, title and subtitle. At construction it inflates its
 * layout, fills the title and subtitle from the HeaderComponent XML attributes and hides the back
 * button. Callers then change visibility and set the back action through the public setters.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.telrobex.login.app.R

class HeaderComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var subTitleTextView: TextView
    private lateinit var titleTextView: TextView
    lateinit var backImageView: ImageView
    lateinit var appLogo: ImageView

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.ftv_login_component_header, this, true)
        // findViewById inside apply resolves to this view, not the TypedArray. The finally block
        // recycles the attribute array even if a lookup or cast throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.HeaderComponent, 0, 0).apply {
            try {
            backImageView = findViewById(R.id.ftv_login_herder_back)
            appLogo = findViewById(R.id.ftv_login_appLogo)

            titleTextView = findViewById(R.id.ftv_login_title)
            subTitleTextView = findViewById(R.id.ftv_login_subtitle)

            titleTextView.text = getString(R.styleable.HeaderComponent_title)
            subTitleTextView.text = getString(R.styleable.HeaderComponent_subTitle)
            } finally {
                recycle()
            }
        }
        // The back button starts hidden, so setHeaderBackVisibility(View.VISIBLE) must be called
        // to show it.
        setHeaderBackVisibility(View.GONE)
    }

    fun setHeaderBackVisibility(value:Int){
        backImageView.visibility = value
    }

    fun setTitleVisibility(value:Int){
        titleTextView.visibility = value
    }

    fun setSubTitleVisibility(value:Int){
        subTitleTextView.visibility = value
    }
    /**
     * Each call replaces any earlier click listener on the back image.
     */
    fun setHeaderBackAction(action:()->Unit){
        backImageView.setOnClickListener {
            action.invoke()
        }
    }


}
