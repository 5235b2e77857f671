package spacing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.ui.theme.GalaxyTheme

/** Shows the Galaxy spacing scale: each step of GalaxyTheme.spacing as a bar of its width. */
class SpacingDemoFragment : Fragment() {

    private var _binding: ComposeFragmentDemoBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
        binding.title.text = getString(fr.telrobex.apps.info.R.string.demo_spacing)
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalaxyTheme {
                    SpacingScale()
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

@Composable
private fun SpacingScale() {
    val spacing = GalaxyTheme.spacing
    val steps = listOf(
        "dimension1" to spacing.dimension1,
        "dimension2" to spacing.dimension2,
        "dimension3" to spacing.dimension3,
        "dimension4" to spacing.dimension4,
        "dimension5" to spacing.dimension5,
        "dimension7" to spacing.dimension7,
        "dimension9" to spacing.dimension9,
        "dimension11" to spacing.dimension11,
    )
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        steps.forEach { (name, value) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "$name · ${value}dp", modifier = Modifier.width(160.dp))
                Box(
                    Modifier
                        .width(value.dp)
                        .height(16.dp)
                        .background(Color(0xFF1C57DC))
                )
            }
        }
    }
}
