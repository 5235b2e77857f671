/*
 * Inflates a view binding, sets its title from a string resource, and puts the themed composable
 * screen into its ComposeView. The binding exists only between onCreateView and onDestroyView.
 */
package draletra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

/**
 * DraleTraFragment
 *
 * Fragment contenant la vue jetpack compose pour l'affichage
 * du message contextuel.
 *
 */
class DraleTraFragment : Fragment() {

    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * This throws if it is called outside the view lifetime, when binding is null.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)

        val view = requireBinding().root
        requireBinding().title.text = getString(StringResources.contextual_message)
        val composeView = requireBinding().composeView
        composeView.apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view and not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(ComposableSingletons.themedScreen)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the fragment keeps no reference to a destroyed view hierarchy.
        binding = null
    }
}
