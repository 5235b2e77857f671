/*
 * Hosts the chips demo composable inside a view-based fragment. It inflates the shared demo
 * layout, sets its title and places Content in its ComposeView.
 */
package demo.chips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.res.R
import app.binding.ComposeFragmentDemoBinding

class ChipsFragment : Fragment() {

    private var _binding: ComposeFragmentDemoBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Outside that window _binding is
     * null and this getter throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val root = binding.root

        binding.title.setText(getString(R.string.chips))

        val composeView = binding.composeView

        composeView.apply {
            // Disposes the composition when the fragment's view lifecycle ends, rather than when
            // the fragment itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                demo.chips.Content()
            }
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }
}
