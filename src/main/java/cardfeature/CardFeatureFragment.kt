/*
 * Hosts a Compose card feature inside a view-based fragment. The inflated layout supplies a title
 * and a ComposeView, and the binding lives only while the fragment's view exists.
 */
package cardfeature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import cards.feature.GalaxyCardFeature
import app.res.StringResources

class CardFeatureFragment : Fragment() {

    // View binding, only set between onCreateView and onDestroyView.
    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null then.
     */
    private val viewBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to the container, because the fragment manager adds the
        // returned root view itself.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)

        viewBinding.title.text = getString(StringResources.card_feature)

        with(viewBinding.composeView) {
            // Disposes the composition when the view tree's lifecycle ends, so it ends with the
            // fragment's view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalaxyCardFeature()
            }
        }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references, since the fragment instance can outlive its view.
        binding = null
    }
}
