/*
 * Hosts the themed radio-card layout inside a view-binding layout, next to a title read from a
 * string resource. The binding is held only from onCreateView until onDestroyView, and
 * requireBinding fails outside that window.
 */
package app.cards.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

/**
 * Compose demo fragment which just wraps the designed compose in @see[CardRadioComposables]
 */
class CardRadioFragment : Fragment() {

    /**
     * This is nullable so the view hierarchy can be let go in onDestroyView while the fragment
     * instance stays alive.
     */
    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * This throws a NullPointerException if it is called before onCreateView or after
     * onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The false argument leaves attaching the root to the container to the fragment machinery.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)

        requireBinding().apply {
            title.text = getString(StringResources.card_radio)
            composeView.apply {
                // This ties disposal of the composition to the view tree's lifecycle being
                // destroyed, rather than to the view being detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent(CardRadioComposables.themedCardRadioContent)
            }
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after super stops the fragment from keeping views that are already
        // destroyed.
        binding = null
    }
}
