/*
 * Fragment that hosts the card-size preview: it inflates a view-binding layout, sets the header
 * text from a string resource, and mounts the preview in the layout's ComposeView. The binding
 * lives only from onCreateView until onDestroyView.
 */
package cyvitra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources

class JaltaNexFragment  : Fragment() {
  private var binding : ComposeFragmentDemoBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView has cleared the binding.
   */
  private val _binding get()  = binding!!
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
    _binding.title.text = getString(StringResources.card_promotion)
    _binding.composeView.apply {
      //Dispose of the Composition when the view's LifecycleOwner is destroyed
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent(JaltaNexComposables.cardSizesSample)
    }
    return _binding.root
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view, so clearing the binding here drops its references to the
    // old view hierarchy.
    binding = null
  }
}
