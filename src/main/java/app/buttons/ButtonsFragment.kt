/*
 * Shows the buttons demo. onCreateView inflates the view binding, gives its Compose view the
 * themed ButtonsFragmentSingletons.buttonsPreview lambda and returns the root view, leaving the
 * title as inflated. The binding is non-null only between onCreateView and onDestroyView.
 */
package app.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding

internal class ButtonsFragment : Fragment() {

    private var binding: ComposeFragmentDemoBinding? = null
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
            with(requireBinding.composeView) {
                // The composition is tied to the view tree's lifecycle, so it is disposed when
                // this fragment's view is destroyed.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.
                    DisposeOnViewTreeLifecycleDestroyed
                )
                setContent(ButtonsFragmentSingletons.buttonsPreview)
            }
            return dssView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any requireBinding access fails with IllegalStateException instead of
        // touching views that are gone.
        binding = null
    }
}
