/*
 * Fragment that inflates a layout with a title and a ComposeView, then shows the themed card-event
 * preview in that view. The binding is set in onCreateView and cleared in onDestroyView.
 */
package demo.cardevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

class CardEventFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ComposeFragmentDemoBinding? = null

    /**
     * Throws NullPointerException if read outside that window.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        val rootView = requireBinding.root

        requireBinding.title.text = getString(app.R.string.demo_card_event)

        requireBinding.composeView.apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(CardEventComposables.togglePreview)
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to views that have already been destroyed.
        binding = null
    }
}
