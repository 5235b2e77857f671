/*
 * Hosts a Compose selection menu inside a view-binding layout. onCreateView inflates the binding,
 * ties the embedded ComposeView's composition to the view tree lifecycle, and renders BadgePreview
 * inside GalaxyTheme. The binding reference is only valid between onCreateView and onDestroyView,
 * which clears it.
 */
package badge2

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.binding.BadgeDemoBinding
import app.ui.theme.GalaxyTheme
import androidx.compose.runtime.Composable

class BadgeFragment : Fragment() {
    private var _binding: BadgeDemoBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView has nulled the field.
     */
    private val binding get() = _binding!!

    @Composable
    fun BadgePreview() {
        GalaxyTheme {
            Surface {
                GalaxyButtonSelectionMenu(
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BadgeDemoBinding.inflate(inflater, container, false)

        val view = binding.root

        // With this strategy the composition is disposed when the view tree's lifecycle owner is
        // destroyed, which follows the fragment's view rather than the fragment.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        binding.composeView.setContent {
            GalaxyTheme {
                BadgePreview()
            }
        }

        val dm: DisplayMetrics = DisplayMetrics()
        activity?.windowManager.let { windowManager ->
            windowManager
                ?.defaultDisplay
                ?.getMetrics(dm)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference after super keeps the fragment from holding the destroyed view
        // hierarchy while it waits to be recreated.
        _binding = null
    }


}
