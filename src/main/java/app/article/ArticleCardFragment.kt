package app.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

class ArticleCardFragment : Fragment() {
    @JvmField
    var binding: ComposeFragmentDemoBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, because it
     * unwraps the nullable binding with !!.
     */
    private val requireBinding: ComposeFragmentDemoBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false so the view is not attached here, since the fragment manager adds the
        // returned root to the container itself.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = requireBinding.root

        requireBinding.let {
            it.title.text = getString(StringResources.card_article_major)

            val composeView: ComposeView = it.composeView
            // Ties disposal of the composition to the lifecycle of the fragment's view, not the
            // fragment, so it is released on each view teardown.
            composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            composeView.setContent(CardComposables.previewLambda)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view, and holding the binding
        // would keep destroyed views in memory.
        binding = null
    }
}
