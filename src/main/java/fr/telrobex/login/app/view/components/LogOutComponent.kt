/*
 * A log-out button whose click listener follows the host's resume and pause. Resume installs a
 * listener that passes true to the consumer, and pause removes it again.
 */
package fr.telrobex.login.app.view.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.util.Consumer

class LogOutComponent @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    fun onPauseListeners() {
        this.setOnClickListener(null)
    }

    fun onResumeListeners(logOutConsumer: Consumer<Boolean?>) {
        this.setOnClickListener { logOutConsumer.accept(true) }
    }

}
