package base

import android.content.Context
import androidx.fragment.app.DialogFragment
import fr.telrobex.apps.info.presentation.internal.Application

/**
 * Base of the app's dialogs: injected when attached.
 */
abstract class BaseDialogFragment : DialogFragment() {
    override fun onAttach(context: Context) {
        (context.applicationContext as? Application)?.inject(this)
        super.onAttach(context)
    }
}
