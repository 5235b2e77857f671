/*
 * Hosts a demo screen in a fragment. onCreateView inflates a view-binding layout, sets the host
 * activity's toolbar title, hides the layout's own title and fills its ComposeView with
 * DemoLiveInput inside GalaxyTheme. DemoLiveInput keeps four remembered boolean flags, each
 * toggled by a labelled Switch in a horizontally scrolling row, and passes them to LiveInput, so
 * flipping a switch recomposes the input with the new settings. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.res.DrawableResources
import app.res.StringResources
import app.ui.theme.GalaxyTheme
import com.nornenix.design.galaxy.demo.DemoActivity
import live2.LiveInput

class LiveInputFragment : Fragment() {

	/**
	 * Holds the inflated layout only while the fragment's view exists; onDestroyView sets it back
	 * to null.
	 */
	private var binding: ComposeFragmentDemoBinding? = null
	/**
	 * Throws if read before onCreateView assigns binding or after onDestroyView clears it, so only
	 * use it within the view's lifetime.
	 */
	private val requiredBinding get() = binding!!

	@Composable
	private fun DemoLiveInput() {
		// Each flag is remembered so it keeps its value across recompositions. All four start
		// true, so the input first appears enabled, with both icons and the helper shown.
		val isEnabled = remember { mutableStateOf(true) }
		val hasLeadingIcon = remember { mutableStateOf(true) }
		val hasTrailingIcon = remember { mutableStateOf(true) }
		val hasHelper = remember { mutableStateOf(true) }

		// common
		val switchColors = SwitchDefaults.colors(
			checkedThumbColor = GalaxyTheme.colors.primary,
			uncheckedThumbColor = GalaxyTheme.colors.onSurface,
		)
		val switchLabelColor = GalaxyTheme.colors.primary
		val switchLabelStyle = GalaxyTheme.typography.body16Regular

		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// horizontalScroll lets the eight switch and label items scroll sideways when together
			// they are wider than the screen.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.horizontalScroll(rememberScrollState())
				,
				verticalAlignment = Alignment.CenterVertically,
			) {
				Switch(
					checked = isEnabled.value,
					onCheckedChange = { isEnabled.value = it },
					colors = switchColors
				)
				Text(
					text = "is Enabled",
					color = switchLabelColor,
					style = switchLabelStyle
				)

				Switch(
					checked = hasLeadingIcon.value,
					onCheckedChange = { hasLeadingIcon.value = it },
					colors = switchColors
				)
				Text(
					text = "Leading Icon",
					color = switchLabelColor,
					style = switchLabelStyle
				)

				Switch(
					checked = hasTrailingIcon.value,
					onCheckedChange = { hasTrailingIcon.value = it },
					colors = switchColors
				)
				Text(
					text = "Trailing Icon",
					color = switchLabelColor,
					style = switchLabelStyle
				)

				Switch(
					checked = hasHelper.value,
					onCheckedChange = { hasHelper.value = it },
					colors = switchColors
				)
				Text(
					text = "Helper",
					color = switchLabelColor,
					style = switchLabelStyle
				)
			}
			Spacer(modifier = Modifier.size(8.dp))
			// A cleared icon flag passes null for that icon. For example, hasTrailingIcon false
			// gives trailingIcon = null while the leading plus icon stays.
			LiveInput(
				placeholder = "Placeholder",
				isEnabled = isEnabled.value,
				leadingIcon = if (hasLeadingIcon.value) DrawableResources.ic_plus else null,
				trailingIcon = if (hasTrailingIcon.value) DrawableResources.ic_arrow_up else null,
				showHelper = hasHelper.value,
			)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Passes false for attachToParent because the fragment manager adds the returned view to
		// the container itself.
		binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)
		val view = requiredBinding.root

		(activity as DemoActivity).setToolbarTitle(getString(StringResources.live_message))
		// The title is shown through the activity toolbar, so the layout's own title view is
		// hidden.
		requiredBinding.title.visibility = View.GONE
		requiredBinding.composeView.apply {
			// In order to dispose the Composition when the view's LifecycleOwner
			// is destroyed, use `ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed`
			setViewCompositionStrategy(
				ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
			)
			setContent {
				GalaxyTheme {
					DemoLiveInput()
				}
			}
		}

		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the reference so the destroyed view hierarchy is not kept alive while the fragment
		// instance may still exist, such as on the back stack.
		binding = null
	}
}
