/*
 * Hosts a Compose screen inside a view-based fragment: onCreateView inflates the binding, sets the
 * title from a string resource and fills the ComposeView with a scrollable column holding a square
 * card, a themed gap and a carousel preview. The binding exists only between onCreateView and
 * onDestroyView, so requireBinding must not be read outside that window.
 */
package demo.cards

import androidx.compose.ui.unit.dp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.R
import ixvalix.CardSquareCarrouselPreview
import ixvalix.GalaxyCardSquare
import app.ui.theme.GalaxyTheme

class CardSquareFragment : Fragment() {

    /**
     * Nullable so the view hierarchy can be released in onDestroyView while the fragment instance
     * itself stays alive.
     */
    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * Throws a NullPointerException if read before inflation or after onDestroyView has cleared
     * the binding.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val view = requireBinding.root

        requireBinding.title.setText(getString(R.string.card_square))

        requireBinding.composeView.apply {
            // Strategy that decides when the Composition is disposed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // Vertical scrolling keeps the card and the carousel reachable when together they
                // are taller than the screen.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    GalaxyCardSquare()
                    Spacer(
                        modifier = Modifier.height(GalaxyTheme.spacing.dimension7.dp),
                    )
                    CardSquareCarrouselPreview()
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view tree is not kept alive by the fragment.
        binding = null
    }
}
