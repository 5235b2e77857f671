/*
 * Shows a settings-style screen of labelled toggle rows inside a Compose view hosted by the
 * fragment's view-binding layout. onCreateView inflates the binding, sets the compose view to
 * dispose its composition with the view tree lifecycle, and fills it with a themed section holding
 * five switch rows separated by dividers. The binding exists only between onCreateView and
 * onDestroyView, and getBinding is usable only in that span. Every row gets a fixed checked value
 * and a callback object that ignores its input.
 */
package app.buttons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import app.binding.ComposeFragmentDemoBinding
import app.ui.theme.GalaxyTheme
import obretix.ObreTixSection

class SegmentedButtonsFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; cleared afterwards so the fragment
     * stops referencing the destroyed view hierarchy.
     */
    private var binding: ComposeFragmentDemoBinding? = null

    /**
     * checkNotNull throws IllegalStateException when this is called before onCreateView or after
     * onDestroyView.
     */
    private fun getBinding(): ComposeFragmentDemoBinding {
        return checkNotNull(binding)
    }

    /**
     * Draws one full-width row with the label on the left and a switch on the right; the row keeps
     * no state, so the shown value is only what the caller passes as checked, and changes reach
     * the caller only through onChecked.
     */
    @Composable
    private fun switchWithLabel(label: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
        // Remembered so the same interaction source survives recompositions; with a null
        // indication the row shows no ripple when tapped.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Switch
                    ) {
                        // A tap anywhere on the row reports the inverse of the current value, e.g.
                        // checked = true sends false, matching what the switch itself would
                        // report.
                        onChecked(!checked)
                    }
                    .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                style = GalaxyTheme.typography.body18Regular
            )

            // Tapping the switch directly forwards its new value; thumb colours mark on (black)
            // and off (gray).
            Switch(
                checked = checked,
                onCheckedChange = { onChecked(it) },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.Black,
                    uncheckedThumbColor = Color.Gray
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ComposeFragmentDemoBinding.inflate(inflater, container, false)

        val root = getBinding().root
        getBinding().composeView.apply {
            // Disposal follows the view tree's lifecycle owner, so the composition ends with the
            // fragment's view lifecycle rather than on detach.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GalaxyTheme {
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxSize()
                                    .background(GalaxyTheme.colors.background)
                        ) {
                            // The section receives the switch list as its trailing content; its
                            // copy-button callback ignores the argument it is given.
                            ObreTixSection.section(
                                modifier = Modifier.wrapContentHeight(),
                                title = "Sport",
                                subtitle = "L'essentiel",
                                description = "Recevez des notifications sur les sports et événements sélectionnés ci-dessous.",
                                isFirstLinkEnabled = true,
                                isOptionRadioChecked = true,
                                isCopyButtonVisible = true,
                                onCopyButtonClicked = NoOpBoolean
                            ) {
                                Column {
                                    switchWithLabel("Jeux Olympiques", true, NoOpBooleanJeux)
                                    // Dividers sit only between rows: four for five rows, none
                                    // after the last.
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = GalaxyTheme.colors.divider,
                                        thickness = 1.dp
                                    )
                                    switchWithLabel("Foot", true, NoOpBooleanFoot)
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = GalaxyTheme.colors.divider,
                                        thickness = 1.dp
                                    )
                                    switchWithLabel("Cyclisme", false, NoOpBooleanCycling)
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = GalaxyTheme.colors.divider,
                                        thickness = 1.dp
                                    )
                                    switchWithLabel("Tennis", true, NoOpBooleanTennis)
                                    Divider(
                                        modifier = Modifier.fillMaxWidth(),
                                        color = GalaxyTheme.colors.divider,
                                        thickness = 1.dp
                                    )
                                    switchWithLabel("Rugby", false, NoOpBooleanRugby)
                                }
                            }
                        }
                    }
            }
        }

        return root
    }

    /**
     * super runs first, then the binding is dropped so any later getBinding call throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each callback is a separate singleton whose invoke ignores the Boolean, so toggles and copy
     * clicks do nothing beyond the call.
     */
    private object NoOpBoolean : (Boolean) -> Unit { override fun invoke(p1: Boolean) = Unit }
    private object NoOpBooleanJeux : (Boolean) -> Unit { override fun invoke(p1: Boolean) = Unit }
    private object NoOpBooleanFoot : (Boolean) -> Unit { override fun invoke(p1: Boolean) = Unit }
    private object NoOpBooleanCycling : (Boolean) -> Unit { override fun invoke(p1: Boolean) = Unit }
    private object NoOpBooleanTennis : (Boolean) -> Unit { override fun invoke(p1: Boolean) = Unit }
    private object NoOpBooleanRugby : (Boolean) -> Unit { override fun invoke(p1: Boolean) = Unit }
}
