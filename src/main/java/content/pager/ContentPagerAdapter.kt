/*
 * Supplies one content detail fragment per content info to a view pager, passing the info and any
 * tracking objects as arguments. getItem builds each fragment and records it by position in the
 * public fragments map, so holders of the adapter can reach a page's fragment.
 */
package content.pager

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import contentdetail2.NavigationTrackingInfo
import contentdetail2.TrackingInfo
import contentdetail3.ContentDetailFragment
import fr.telrobex.apps.info.presentation.navigation.ContentInfo

class ContentPagerAdapter(
    fm: FragmentManager, private val contentInfos: List<ContentInfo>,
    private val trackingInfo: TrackingInfo?, private val navigationTrackingInfo: NavigationTrackingInfo?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) { // behavior 1: only the current fragment is resumed

    /**
     * Holds the latest fragment created for each position; getItem replaces an earlier entry for
     * the same position.
     */
    val fragments: SparseArray<Fragment> = SparseArray()
    override fun getCount() = contentInfos.size

    override fun getItem(position: Int): Fragment {
        val info = contentInfos[position]
        val bundle = Bundle().apply {
            putParcelable("content_information", info)
            // Tracking keys are present only when the matching object is non-null, so the fragment
            // must treat them as optional.
            trackingInfo?.let {
                putParcelable("tracking_information", it)
            }

            navigationTrackingInfo?.let {
                putParcelable("navigation_tracking_info", it)
            }
        }

        val fragment = ContentDetailFragment.newInstance(bundle)
        fragments.put(position, fragment)
        return fragment
    }
}
