/*
 * Watches the login event stream and reacts to the AUTHENTICATED_AT_REASSUREMENT state. It pushes
 * an AUTHENTICATED_AT_KEEP_ME_LOOGED event to the view model right away and shows the welcome
 * dialog after a short delay. The context passed to observe is held by the delayed task until it
 * runs.
 */
package fr.telrobex.login.app.design.molecule.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import fr.telrobex.login.app.common.extension.getActivityWorking
import fr.telrobex.login.app.view.ui.event.LoginEventViewModel
import fr.telrobex.login.core.data.event.EventDisplayState
import fr.telrobex.login.core.data.event.EventState

object LoginDialogObserver {

    private fun displayWelcomeDialog(context: Context, model: LoginEventViewModel) {
        notifyUserIsAuthenticated(model)
        // Posted on the main looper and shown DELAY_ANIMATION (500 ms) later, using the context
        // captured now, only if its activity is still alive.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isActivityAlive(context)) {
                DialogHelper.displayWellComeDialog(context)
            }
        }, DELAY_ANIMATION)
    }

    private fun isActivityAlive(context: Context): Boolean =
        context.getActivityWorking()?.let { !it.isFinishing && !it.isDestroyed } ?: true

    private fun notifyUserIsAuthenticated(model: LoginEventViewModel) {
        model.updateNextEvent(EventDisplayState(currentState = EventState.AUTHENTICATED_AT_KEEP_ME_LOOGED))
    }

    fun observe(
        viewLifecycleOwner: LifecycleOwner,
        viewModelLogin: LoginEventViewModel,
        context: Context
    ) {
        viewModelLogin.observeLastEvent().observe(viewLifecycleOwner) { event ->
            event?.let {
                if (it.currentState == EventState.AUTHENTICATED_AT_REASSUREMENT) {
                    displayWelcomeDialog(context, viewModelLogin)
                }
            }
        }
    }
    /**
     * In milliseconds, as postDelayed expects.
     */
    private const val DELAY_ANIMATION = 500L
}
