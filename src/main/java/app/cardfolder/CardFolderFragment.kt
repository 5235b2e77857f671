/*
 * Shows a fragment screen whose view-binding layout holds a title and a ComposeView, where Compose
 * draws a scrolling column with a single card folder preview above a list preview. The binding
 * exists from onCreateView until onDestroyView, so requireBinding works only between those calls.
 */
package app.cardfolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.cardfolder2.GalaxyCardFolderPreview
import app.cardfolder2.GalaxyCardFolderListPreview
import app.res.R
import app.ui.theme.GalaxyTheme

class CardFolderFragment : Fragment() {
    /**
     * Cleared when the view is destroyed so the fragment stops referencing the old view hierarchy.
     */
    private var binding: ComposeFragmentDemoBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false because the fragment manager attaches the returned view to the container
        // itself.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val view = requireBinding().root
        requireBinding().title.text = getString(R.string.card_folder)
        // Sets up the ComposeView
        requireBinding().composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's own lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .background(GalaxyTheme.colors.background),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(30.dp))
                    // Only the single preview gets the 16dp start inset; the list preview sits
                    // flush at the start.
                    Box(modifier = Modifier.padding(start = 16.dp)) {
                        GalaxyCardFolderPreview()
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                    GalaxyCardFolderListPreview()
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference for the destroyed view.
        binding = null
    }
}
