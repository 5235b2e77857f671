/*
 * Shows a Compose screen inside a view-binding layout. onCreateView inflates the binding, sets the
 * title text and installs composable content that is disposed when the view tree's lifecycle is
 * destroyed. The binding exists only between onCreateView and onDestroyView.
 */
package demo.sticky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

class StickyPlayerFragment : Fragment() {

    @JvmField
    var binding: ComposeFragmentDemoBinding? = null
    /**
     * Non-null accessor over binding. It throws if read before onCreateView or after onDestroyView
     * has cleared the field.
     */
    private val getBinding: ComposeFragmentDemoBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        this.binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val view = getBinding.root

        getBinding.title.text = getString(StringResources.demo_sticky_radio_player)
        getBinding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposableSingletons.lambda2()
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance itself may live on.
        binding = null
    }
}
