/*
 * Shows the partners page in the shared info page layout, with the partners title.
 */
package partners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import fr.telrobex.apps.info.R

/**
 * The partners page that the main screen pushes (MainActivity.openPartners).
 */
class PartnersFragment : BaseFragment() {

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_info_page, container, false).apply {
            // getString works here because the fragment is attached during onCreateView.
            findViewById<TextView>(R.id.infoTitle).text = getString(R.string.partners_title)
            findViewById<TextView>(R.id.infoText).text = ""
        }

    companion object {
        /**
         * Takes no arguments, so no Bundle is set.
         */
        fun newInstance() = PartnersFragment()
    }
}
