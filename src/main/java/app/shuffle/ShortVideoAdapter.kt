/*
 * Feeds ViewPager2 one fragment per short, built on demand from its list position;
 * FragmentStateAdapter keeps or recreates the fragments as the pager scrolls.
 */
package app.shuffle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import fr.telrobex.info.domain.model.shuffle.ShortVideo
import fr.telrobex.info.shuffle.fullScreen.ShufflePagerActivity

/**
 * The shorts pager's pages: one ShuffleFullScreenFragment per short, given the short's details
 * and the pager's view model factory.
 */
class ShortVideoAdapter(
    private val activity: ShufflePagerActivity,
    private val shorts: List<ShortVideo>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = shorts.size

    override fun createFragment(position: Int): Fragment {
        val short = shorts[position]
        val fragment = ShuffleFullScreenFragment.newInstance(Bundle().apply {
            putString("shuffle_detail_id", short.videoId)
            putString("shuffle_detail_title", short.title)
            putString("shuffle_detail_description", short.description)
            putString("shuffle_detail_author", short.author)
            // A one-based label out of the total, so position 0 of 12 shows 1/12; the raw
            // zero-based position goes in separately below.
            putString("shuffle_detail_index", "${position + 1}/${shorts.size}")
            putString("shuffle_detail_date", short.date)
            putInt("shuffle_detail_position", position)
        })
        // The factory is handed over right after creation, before the pager attaches the fragment.
        FactoryInjector.injectFactory(fragment, activity.viewModelFactory)
        return fragment
    }
}
