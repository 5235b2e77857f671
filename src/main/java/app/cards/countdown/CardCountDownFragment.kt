/*
 * Hosts the countdown demo in a fragment that inflates a shared demo layout, sets its title and
 * fills its ComposeView with the themed countdown content.
 */
package app.cards.countdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.R

class CardCountDownFragment : Fragment() {
    private var _binding: ComposeFragmentDemoBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the binding is read outside the window from
     * onCreateView to onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val root = binding.root
        binding.title.text = getString(R.string.card_countdown)
        val composeView = binding.composeView
        // Ties disposal of the composition to the fragment's view lifecycle rather than to the
        // fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent(CardCountDownComposables.toggleContent)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops view references that would otherwise outlive the view.
        _binding = null
    }
}
