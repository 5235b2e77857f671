/*
 * Shows a Compose ArticleCard below a text title in a view-binding layout. onCreateView inflates
 * the layout, sets the title and gives the ComposeView its content; onDestroyView drops the
 * binding, so binding works only between those two calls.
 */
package app.cards.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

class ArticleCardFragment : Fragment() {

    private var _binding: ComposeFragmentDemoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment framework attaches the returned root to the container itself.
        _binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.title.text = getString(StringResources.card_article_unavoidable)
        binding.composeView.apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                ArticleCard(
                    date = stringResource(StringResources.demo_string),
                    title = stringResource(StringResources.demo_string)
                )
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment can outlive its view.
        _binding = null
    }
}
