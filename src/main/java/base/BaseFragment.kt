package base

import android.content.Context
import androidx.fragment.app.Fragment
import callbacks.MainCallbacks
import callbacks.ScreenCallbacks
import fr.telrobex.apps.info.presentation.internal.Application
import host.HostListener

/**
 * Base of the app's screens: injected when attached; sets up the host (bottom bar, title) each
 * time it is shown.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Whether the screen counts as a page view when shown.
     */
    open val isScreenTracked: Boolean = true

    val hostListener: HostListener?
        get() = activity as? HostListener

    /**
     * The main screen's navigation, when the screen is hosted there.
     */
    val hostActivity: MainCallbacks?
        get() = activity as? MainCallbacks

    /**
     * The main screen's overlays (snackbars), when the screen is hosted there.
     */
    val hostInterface: ScreenCallbacks?
        get() = activity as? ScreenCallbacks

    override fun onAttach(context: Context) {
        (context.applicationContext as? Application)?.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        setNavigationVisibility()
        onDisplayed()
    }

    /**
     * Sets the host's bottom bar for this screen.
     */
    open fun setupView(): Unit? = null

    open fun setNavigationVisibility() {
        setupView()
    }

    /**
     * Called each time the screen is shown.
     */
    open fun onDisplayed() {}

    open fun getActionBarTitle(): String = ""

    /**
     * Lets the screen consume a back press; false lets the host handle it.
     */
    open fun handleBackPress(): Boolean = false

    /**
     * Goes back as the system back button does.
     */
    fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Removes this screen from the host's back stack.
     */
    fun closeScreen() {
        parentFragmentManager.popBackStack()
    }
}
