/*
 * Hosts a Compose demo of GalaxyVelviLix inside a view-based fragment. onCreateView inflates the
 * binding, sets the host activity's toolbar title, hides the layout's title and fills its
 * ComposeView with two themed lists. When onAnchorChanged reports an index, the callback logs that
 * list's label at that index. The binding is valid only from onCreateView until onDestroyView.
 */
package velvilix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.StringResources
import app.utils2.Logger
import com.nornenix.design.galaxy.demo.DemoActivity
import galaxy.navigation.GalaxyVelviLix
import app.ui.theme.GalaxyTheme

class VelviLixFragment : Fragment() {
    private var binding: ComposeFragmentDemoBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToParent lets the fragment manager attach the returned root to
        // the container itself.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        // The host must be a DemoActivity, because the cast below throws ClassCastException
        // otherwise.
        val view = binding!!.root

        (activity as DemoActivity).setToolbarTitle(
            getString(StringResources.anchor_nav),
        )

        binding!!.title.visibility = View.GONE

        binding!!.composeView.apply {
            // Ties the composition to the view tree lifecycle rather than the fragment's. The
            // composition is then disposed whenever the view is destroyed, even while the fragment
            // survives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalaxyTheme {
                    DemoVelviLix()
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Composable
    fun DemoVelviLix() {
        Column {
            // The callback indexes this same list, so it relies on the reported index lying
            // between 0 and 18.
            val shortSections = listOf("0-9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R")
            GalaxyVelviLix(
                items = shortSections,
                onAnchorChanged = { index ->
                    val itemTitle = shortSections[index]
                    Logger.instance.debug("VelviLix: $itemTitle")
                },
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Labels of unequal length contrast with the single-character labels above.
            val unevenSections = listOf("AAAAAA", "BBBB", "CC", "D")
            GalaxyVelviLix(
                items = unevenSections,
                onAnchorChanged = { index ->
                    val itemTitle = unevenSections[index]
                    Logger.instance.debug("VelviLix: $itemTitle")
                },
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
