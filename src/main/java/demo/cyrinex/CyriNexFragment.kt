/*
 * Shows a card event bar carousel demo inside a classic fragment by inflating a view-binding
 * layout, setting its title from a string resource and filling its Compose view with themed
 * content. The Compose content stacks two carousels vertically, separated by a 24dp gap: the first
 * holds a single item, the second holds five identical items. Both use a no-op click handler, so
 * they only show layout and styling. The binding is created in onCreateView and cleared in
 * onDestroyView, and it may only be read between those two calls.
 */
package demo.cyrinex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import com.nornenix.design.galaxy.cards.cyrinex.CyriNexCarousel
import com.nornenix.design.galaxy.cards.cyrinex.GalaxyCyriNex.CyriNexItem

/**
 * An example class for Card Event Bar Carousel.
 */
class CyriNexFragment : Fragment() {

    /**
     * Holds the binding only while the fragment's view exists; it is null before onCreateView and
     * after onDestroyView.
     */
    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * Non-null accessor for use inside the view lifecycle; the double-bang throws a
     * NullPointerException if it is read while the binding is null.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent is needed because the fragment manager adds the
        // returned root view to the container itself.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val view = getBinding.root
        getBinding.title.setText(getString(StringResources.card_event_bar))
        getBinding.composeView.apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so the
            // composition is released together with the fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                GalaxyTheme {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The first carousel gets a one-element list, which shows how the
                        // component renders a lone card.
                        CyriNexCarousel.Content(
                            list = listOf(
                                CyriNexItem(
                                    "Titre de la card",
                                    "Titre secondaire n’excédant pas deux lignes de préférence",
                                ),
                            ),
                            onClick = { },
                        )
                        // Same 24dp as the column's vertical padding, so the gaps above, between
                        // and below the carousels match.
                        Spacer(modifier = Modifier.height(24.dp))
                        // The second carousel gets five identical items, which shows the scrolling
                        // case with several cards.
                        CyriNexCarousel.Content(
                            list = listOf(
                                CyriNexItem(
                                    "Titre de la card",
                                    "Titre secondaire n’excédant pas deux lignes de préférence",
                                ),
                                CyriNexItem(
                                    "Titre de la card",
                                    "Titre secondaire n’excédant pas deux lignes de préférence",
                                ),
                                CyriNexItem(
                                    "Titre de la card",
                                    "Titre secondaire n’excédant pas deux lignes de préférence",
                                ),
                                CyriNexItem(
                                    "Titre de la card",
                                    "Titre secondaire n’excédant pas deux lignes de préférence",
                                ),
                                CyriNexItem(
                                    "Titre de la card",
                                    "Titre secondaire n’excédant pas deux lignes de préférence",
                                ),
                            ),
                            onClick = { },
                        )
                    }
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that the fragment keeps no reference to the destroyed view
        // hierarchy; getBinding throws from here on.
        binding = null
    }
}
