/*
 * Shows an expanded audio player panel in a bottom-sheet dialog. Dagger injects the view-model
 * factory on attach, and the lazily built view model then feeds a Compose screen hosted in the
 * inflated binding's compose view. The composable collects the view model's UI state and progress
 * flows and turns them into display values for the player view. User taps go back as calls to the
 * view model: resume, stop, relative seek and seek to a fraction.
 */
package fr.telrobex.apps.info.presentation.main

import androidx.compose.ui.unit.dp
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import radio.player.AudioPlayerControllerViewModel
import fr.telrobex.apps.info.R
import listener.ComposeNavigationListener
import javax.inject.Inject
import app.ui.theme.GalaxyTheme

import app.bottomsheet.BottomSheetScreenRadioView
import modalbottomsheet.BottomSheetHandle
import app.playback3.ControlsDto
import app.radio.PlayerAudioManager.Companion.progressLabel
import app.radio.PlayerAudioManager.Companion.progressRatio
import app.player.model.SeekEvent
import app.ui.binding.MainBottomSheetBinding

class MainRadioBottomSheet : BottomSheetDialogFragment(), HasAndroidInjector {

    /**
     * Filled by the injection in onAttach and returned from androidInjector() so children of this
     * fragment can be injected.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the factory is only read on first use, in the Compose content or onResume, after
     * onAttach has injected it; reading it earlier would throw for an uninitialized lateinit.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AudioPlayerControllerViewModel::class.java)
    }
    private lateinit var binding: MainBottomSheetBinding
    private var composeNavigationListener: ComposeNavigationListener? = null

    companion object {

        fun create(): MainRadioBottomSheet {
            return MainRadioBottomSheet()
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the injected fields are set before any superclass
        // attach work runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.MainBottomSheetDialogTheme
        ).apply {
            // The sheet opens fully expanded, and skipCollapsed makes a downward drag hide it
            // without stopping at a collapsed height; maxWidth caps its width at the dimension
            // resource.
            val bottomSheetWidth = resources.getDimensionPixelSize(R.dimen.bottom_sheet_width)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.maxWidth = bottomSheetWidth
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment attaches the returned root
        // itself.
        binding = MainBottomSheetBinding.inflate(inflater, container, false).also { viewBinding ->
            viewBinding.composeView.setContent {
               GalaxyTheme {
                   RadioBottomSheet(
                       viewModel = viewModel,
                       onResumeClick = { viewModel.resume() },
                       onStopClick = { viewModel.stop() },
                       onCloseClick = { viewModel.stop() },
                       onForwardClick = { viewModel.seekBy(SeekEvent.Forward(10L)) },
                       onBackwardClick = { viewModel.seekBy(SeekEvent.Backward(-10L)) },
                       onSeekFraction = { fraction -> viewModel.seekToFraction(fraction) }
                   )
               }
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so it repeats each time the sheet returns to the foreground, not
        // only on first display.
        viewModel.trackVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails with an exception if the host context does not implement
        // ComposeNavigationListener, so the host must implement it.
        composeNavigationListener = context as ComposeNavigationListener
    }

    @Composable
    private fun RadioBottomSheet(
        viewModel: AudioPlayerControllerViewModel,
        onResumeClick: () -> Unit,
        onStopClick: () -> Unit,
        onCloseClick: () -> Unit,
        onForwardClick: () -> Unit,
        onBackwardClick: () -> Unit,
        onSeekFraction: (Float) -> Unit
    ) {
        // collectAsState recomposes this screen on each new emission from either flow.
        val radioState by viewModel.uiState.collectAsState()
        val playerProgress by viewModel.audioProgress.collectAsState()

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.padding(horizontal = GalaxyTheme.spacing.dimension3.dp)) {
                BottomSheetHandle(GalaxyTheme.colors.surface)
            }
            Column(
                modifier = Modifier
                    .background(GalaxyTheme.colors.surface)
                    .padding(horizontal = GalaxyTheme.spacing.dimension5.dp)
                    .padding(top = GalaxyTheme.spacing.dimension5.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BottomSheetScreenRadioView(
                    subtitle = radioState.image,
                    title = radioState.title,
                    text = radioState.subTitle,
                    playerControl = radioState.playerControl ?: ControlsDto.ActionButton.Play,
                    sliderValue = playerProgress.progressRatio(),
                    startLabel = if (radioState.isLiveContent) radioState.startLabel else playerProgress.progressLabel(),
                    endLabel = radioState.endLabel,
                    sliderDisabled = radioState.isLiveContent,
                    showJumpBackward = radioState.showBackwardButton,
                    showJumpForward = radioState.showForwardButton,
                    showSlider = radioState.showPlayerProgress,
                    playAudioPlayer = onResumeClick,
                    pauseAudioPlayer = onStopClick,
                    stopAudioPlayer = onCloseClick,
                    forwardAudioPlayer = onForwardClick,
                    backwardAudioPlayer = onBackwardClick,
                    seekAudioPlayer = onSeekFraction
                )
            }
        }
    }

}
