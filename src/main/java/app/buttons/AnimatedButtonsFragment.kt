/*
 * Shows the animated button demo. onCreateView inflates the view binding, sets the title from a
 * string resource and gives the Compose view the themed content lambda from
 * AnimatedButtonsSingletons. The binding exists only between onCreateView and onDestroyView.
 */
package app.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

internal class AnimatedButtonsFragment : Fragment() {

    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val requireBinding: ComposeFragmentDemoBinding
        get() = checkNotNull(binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeFragmentDemoBinding.inflate(
            inflater,
            container,
            false
        )

        requireBinding.root.also { dssView ->
            requireBinding.title.text = getString(StringResources.animated_button)
            with(requireBinding.composeView) {
                // Disposal follows the view tree's lifecycle, so the composition ends together
                // with this fragment's view.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.
                    DisposeOnViewTreeLifecycleDestroyed
                )
                setContent(AnimatedButtonsSingletons.animatedButtonsPreview)
            }
            return dssView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
