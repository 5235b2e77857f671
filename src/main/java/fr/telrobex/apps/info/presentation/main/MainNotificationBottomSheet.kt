/*
 * Shows a bottom sheet that either asks the user to follow a notification topic or tells them they
 * already follow it. newInstance stores the tag and the followed flag in the fragment arguments,
 * and onCreateView reads them back to choose one of two Compose screens, hosted in the ComposeView
 * from the view binding. When the user confirms on the follow screen, the sheet reports the tag to
 * the host's ComposeNavigationListener and then dismisses itself. The listener is assigned in
 * onViewCreated, which runs after onCreateView, so it is set before any click can reach the
 * confirm callback.
 */
package fr.telrobex.apps.info.presentation.main

import androidx.compose.ui.unit.dp
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import components.BottomSheetHeader
import app.ui.binding.MainBottomSheetBinding
import fr.telrobex.apps.info.R
import listener.ComposeNavigationListener
import app.ui.theme.GalaxyTheme
import app.ui.theme.ScreenType
import app.ui.theme.rememberScreenInfo

class MainNotificationBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onViewCreated by casting the context. The host must implement
     * ComposeNavigationListener, or that cast throws a ClassCastException.
     */
    private lateinit var composeNavigationListener: ComposeNavigationListener

    private lateinit var binding: MainBottomSheetBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.MainBottomSheetDialogTheme)
        // The expanded state is set on the behavior before the dialog is shown, so the sheet opens
        // at full height instead of at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainBottomSheetBinding.inflate(inflater, container, false)
        // Without arguments (fragment not built through newInstance), both values are null. The
        // follow screen is then shown with an empty tag, and confirming only dismisses the sheet,
        // because the let block is skipped and the listener is never called.
        val notificationTag = arguments?.getString(Notification_TAG)
        val followed = arguments?.getBoolean(Notification_TAG_FOLLWED)
        binding.composeView.setContent {
            GalaxyTheme {
                // followed is a nullable Boolean, so it is compared to true; both null and false
                // lead to the follow screen.
                if (followed == true) {
                    FollowedNotification(notificationTag ?: "")
                } else {
                    FollowNotification(notificationTag ?: "") {
                        // The listener is told about the tag before dismiss(), so the host
                        // receives the tag while the fragment is still attached.
                        notificationTag?.let { composeNavigationListener.onNotificationDismissed(it) }
                        dismiss()
                    }
                }
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the compose content, but before the user can tap, so the
        // click lambda never sees an uninitialised listener.
        composeNavigationListener = context as ComposeNavigationListener
    }

    /**
     * Screen for a topic that is not followed yet: a header, a title, a message with the tag in
     * bold, and a confirm button that calls onNavigate.
     */
    @Composable
    private fun FollowNotification(
        notificationTag: String,
        onNavigate: () -> Unit,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.padding(horizontal = GalaxyTheme.spacing.dimension7.dp),
                contentAlignment = Alignment.Center,
            ) {
                BottomSheetHeader(GalaxyTheme.colors.background)
            }
            Column(
                modifier =
                    Modifier
                        .background(GalaxyTheme.colors.background)
                        .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                Text(
                    text = "Suivre cette rubrique ?",
                    color = GalaxyTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = GalaxyTheme.typography.cardTitle2,
                )
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                Text(
                    text =
                        buildAnnotatedString {
                            // The message is built from three spans: regular text, the bold tag,
                            // then regular text. The Text style below only supplies the base style
                            // under these spans.
                            withStyle(style = GalaxyTheme.typography.body16Regular.toSpanStyle()) {
                                append("Vous recevrez une notification lorsqu\u2019un article en lien avec la rubrique ")
                            }
                            withStyle(style = GalaxyTheme.typography.body16Bold.toSpanStyle()) {
                                append(notificationTag)
                            }
                            withStyle(style = GalaxyTheme.typography.body16Regular.toSpanStyle()) {
                                append(" sera mis en avant. Vous pouvez changer d\u2019avis \u00e0 tout moment dans les param\u00e8tres de l\u2019application.")
                            }
                        },
                    color = GalaxyTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    style = GalaxyTheme.typography.body16Regular,
                )
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension5.dp))
                // The button size follows the window size class: Compact gets medium, while Medium
                // and Expanded both get large.
                val buttonSize =
                    when (rememberScreenInfo().sizeInfo) {
                        ScreenType.WindowSize.Compact -> GalaxyButtonsSizes.medium()
                        ScreenType.WindowSize.Expanded -> GalaxyButtonsSizes.large()
                        ScreenType.WindowSize.Medium -> GalaxyButtonsSizes.large()
                    }
                GalaxyButtons.Primary(
                    text = "confirmer",
                    onClick = onNavigate,
                    sizes = buttonSize,
                )
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension5.dp))
            }
        }
    }

    /**
     * Screen for a topic that is already followed. It has no button and never calls the listener.
     */
    @Composable
    private fun FollowedNotification(notificationTag: String) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                modifier = Modifier.padding(horizontal = GalaxyTheme.spacing.dimension7.dp),
                contentAlignment = Alignment.Center,
            ) {
                BottomSheetHeader(GalaxyTheme.colors.background)
            }
            Column(
                modifier =
                    Modifier
                        .background(GalaxyTheme.colors.background)
                        .padding(horizontal = GalaxyTheme.spacing.dimension5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                // The tag is placed between quotes, so an empty tag shows an empty pair of quotes.
                Text(
                    text = "Vous suivez d\u00e9j\u00e0 la rubrique \"$notificationTag\".",
                    color = GalaxyTheme.colors.text,
                    textAlign = TextAlign.Center,
                    style = GalaxyTheme.typography.cardTitle2,
                )
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension3.dp))
                Text(
                    text = "Rendez-vous dans vos param\u00e8tres pour modifier vos pr\u00e9f\u00e9rences.",
                    color = GalaxyTheme.colors.secondary,
                    textAlign = TextAlign.Center,
                    style = GalaxyTheme.typography.body16Regular,
                )
                Spacer(Modifier.height(GalaxyTheme.spacing.dimension5.dp))
            }
        }
    }

    companion object {
        /**
         * These argument keys are shared by newInstance, which writes them, and onCreateView,
         * which reads them. Both sides must use the same strings.
         */
        private const val Notification_TAG = "Notification_TAG"
        private const val Notification_TAG_FOLLWED = "Notification_TAG_follwed"

        /**
         * Passes the values through the arguments Bundle instead of constructor parameters,
         * because the framework restores a fragment's arguments when it recreates the fragment.
         */
        fun newInstance(
            notificationTag: String,
            followed: Boolean,
        ): MainNotificationBottomSheet {
            val fragment = MainNotificationBottomSheet()
            val args = Bundle()
            args.putString(Notification_TAG, notificationTag)
            args.putBoolean(Notification_TAG_FOLLWED, followed)
            fragment.arguments = args
            return fragment
        }
    }
}
