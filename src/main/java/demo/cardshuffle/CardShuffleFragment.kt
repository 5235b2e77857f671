/*
 * Shows a preview of a CardShuffle card inside a view-based fragment. onCreateView inflates the
 * binding layout, puts CardPreview into its ComposeView and returns the layout root. onDestroyView
 * clears the binding, so the binding is usable only between these two calls.
 */
package demo.cardshuffle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.CardShuffleDemoBinding
import app.ui.theme.GalaxyTheme
import badge.CardShuffle

class CardShuffleFragment : Fragment() {

    private var _binding: CardShuffleDemoBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    @Composable
    fun CardPreview(){
        GalaxyTheme {
            CardShuffle(
                Modifier,
                urlImage = "url_image",
                description = "Des députés quittent l’hémicycle à l’annonce du 49:3",
                readingTime = " 6 min",
                onClick = {})
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = CardShuffleDemoBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root
        val composeView: ComposeView = binding.composeView
        composeView.apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GalaxyTheme {
                    CardPreview()
                }
            }
        }
        return root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the fragment from holding the destroyed view hierarchy
        // while the fragment instance itself lives on.
        _binding = null
    }
}
