package section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import fr.telrobex.apps.info.R
import android.widget.ScrollView
import fr.telrobex.apps.info.presentation.navigation.ContentInfo

/**
 * A section shown in a tab of the main screen (MainActivity.onReselectedFragment): its title and link.
 */
class SectionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_info_page, container, false).apply {
            findViewById<TextView>(R.id.infoTitle).text = arguments?.getParcelable<ContentInfo>("content_information")?.title
            findViewById<TextView>(R.id.infoText).text = arguments?.getParcelable<ContentInfo>("content_information")?.sharedUrl
        }

    /** A tap on the tab that shows this section scrolls it back to its top. */
    fun onTabReselected() {
        view?.findViewById<ScrollView>(R.id.infoScroll)?.smoothScrollTo(0, 0)
    }
}
