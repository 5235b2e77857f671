/*
 * Hosts LiveMainScreen in a Fragment by inflating a layout that has a title and a ComposeView. It
 * keeps the view binding only between onCreateView and onDestroyView.
 */
package live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.R
import app.binding.ComposeFragmentDemoBinding

class LiveSignatureFragment:Fragment() {
    /**
     * The binding is nullable so it can be released when the view is destroyed, because the
     * fragment can outlive its view.
     */
    private var binding: ComposeFragmentDemoBinding?=null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =ComposeFragmentDemoBinding
            .inflate(inflater,container,false)
        val view =binding!!.root
        binding!!.title.text=getString(R.string.live_signature)
        val composeView =binding!!.composeView
        // This strategy ties disposal of the composition to the fragment view's lifecycle instead
        // of to window detachment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            LiveMainScreen()
        }
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding=null
    }
}
