/*
 * Shows one feed item that arrives in the fragment arguments, putting its title and its shared URL
 * into the info page layout.
 */
package feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfo

/**
 * A feed that the main screen pushes (MainActivity.openFeed): its title and link.
 */
class FeedFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_info_page, container, false).apply {
            // If the arguments or the content_information entry are missing, both texts are set to
            // null and the views stay empty instead of failing.
            findViewById<TextView>(R.id.infoTitle).text = arguments?.getParcelable<ContentInfo>("content_information")?.title
            findViewById<TextView>(R.id.infoText).text = arguments?.getParcelable<ContentInfo>("content_information")?.sharedUrl
        }

    companion object {
        /** [bundle] carries the feed as content_information. */
        fun newInstance(bundle: Bundle) = FeedFragment().apply { arguments = bundle }
    }
}
