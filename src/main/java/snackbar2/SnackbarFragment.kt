package snackbar2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

/**
 * Shows the snackbar title and its Compose content
 */
class SnackbarFragment : Fragment() {
    // Used to hold an instance of ComposeFragmentDemoBinding which along with the
    // ViewBinding is an implementation detail of the XML -> content bridge
    private var binding: ComposeFragmentDemoBinding? = null

    // This property is only ever defined and allowed to be called between onCreateView/onDestroyView
    private val requireBinding get() = binding!!

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Sets up the binding that initially inflates the root view
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        // requireBinding throws once binding is null, so it may only be used between onCreateView and
        // onDestroyView.
        val result = requireBinding.root

        // Sets up the title
        val title = getString( StringResources.snackbar)
        requireBinding.title.text = title

        // Bridges the Compose side into the XML side of the app by setting the compose content
        requireBinding.composeView.apply {
            // Define the ViewCompositionStrategy
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            // Set the Compose content
            setContent {
                SnackBarComposables.previewLambda()
            }
        }

        return result
    }

    override fun onDestroyView() {
        // Manually clear the binding
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to a destroyed view hierarchy;
        // any later requireBinding call throws.
        binding = null
    }
}
