/*
 * Shows the themed card list preview in a Compose view inside an inflated binding layout, under a
 * title read from string resources.
 */
package app.cards.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

class CardListFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; safeBinding throws if it is read outside
     * that span.
     */
    private var binding: ComposeFragmentDemoBinding? = null
    private val safeBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val view = safeBinding.root
        safeBinding.title.text = getString(StringResources.card_list)
        safeBinding.composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not the
            // fragment's own lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent(CardListComposables.themedPreview)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy.
        binding = null
    }
}
