/*
 * Shows a Compose preview inside a fragment: onCreateView inflates a view-binding layout, sets its
 * Compose view's content from LiveComposables.getPreviewTwo() and returns the layout root. The
 * binding exists only between onCreateView and onDestroyView.
 */
package live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.LiveDemoBinding

class PostLiveBottomNavFragment : Fragment() {

    private var binding: LiveDemoBinding? = null

    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView.
     */
    val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveDemoBinding.inflate(
            inflater,
            container,
            false
        )

        val root = requireBinding.root
        val composeView = requireBinding.composeView

        // Disposes the composition when the view tree lifecycle is destroyed
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        composeView.setContent(
             LiveComposables.getPreviewTwo()
        )


        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the fragment from holding on to the destroyed view.
        binding = null
    }
}
