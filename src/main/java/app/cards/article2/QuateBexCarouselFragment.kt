/*
 * Shows a carousel demo inside a fragment. onCreateView inflates the shared demo binding, sets the
 * title from a string resource, and fills the compose view with the carousel demo inside
 * GalaxyTheme. onDestroyView then drops the binding.
 */
package app.cards.article2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources
import app.ui.theme.GalaxyTheme

class QuateBexCarouselFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading requireBinding outside that
     * window throws.
     */
    private var binding: ComposeFragmentDemoBinding? = null
    private val requireBinding get() = binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val root = requireBinding.root
        requireBinding.title.setText(getString(StringResources.card_article_carrousel))
        requireBinding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { GalaxyTheme { QuateBexComposables.QuateBexCarouselDemo() } }
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
