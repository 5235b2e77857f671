/*
 * Full-screen audio player that observes the view model's playback-state wrapper and renders it as
 * title, subtitle, artwork, a main play/pause/stop button and optional seek or live buttons. Each
 * emission is stored in playbackState and restarts a one-second handler loop, which maps that
 * stored state into progress for the bar and time labels. Dragging the bar's thumb sets isDragging
 * so the loop leaves the bar alone, previews the dragged position, and on release asks the view
 * model to seek to the thumb's fraction. A bottom sheet offers a return to live, or finishing with
 * a result that carries the current media id under "content_id".
 */
package fr.telrobex.apps.info.presentation.radio.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talviren.progresscirclebutton.AbstractProgressCircleButton
import app.ui.binding.CardItemBinding
import app.ui.binding.ExpandedPlayerTitleBinding
import app.ui.binding.PlayerControlsBinding
import app.ui.binding.PlayerControllerBinding
import app.utils.setTextOrInvisible
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.radio.binder.view.ProgressBar
import app.resources.loadImage
import playback.MetadataMapper
import playback.PlaybackStateMapper
import playback.ProgressMapper
import app.media.MediaData
import playback.session.getMediaId
import app.playback3.ControlAction
import app.playback3.ControlsDto
import app.playback3.PlaybackMedia as ProgressDto
import app.player.state.PlaybackStateWrapper
import app.progress.getProgressDto
import app.progress.setProgressDto
import app.snackbar.ScreenUtils.lockPortraitIfPhone
import app.player.model.SeekEvent
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import com.google.android.material.transition.platform.MaterialContainerTransform
import javax.inject.Inject
import radio.player.AudioPlayerControllerViewModel

class AudioPlayerControllerActivity : BaseActivity() {

    /**
     * The three bindings below are bound to this binding's root, so all four look up views in the
     * same inflated hierarchy.
     */
    private lateinit var binding: PlayerControllerBinding
    private lateinit var audioPlayerCoverContentBinding: CardItemBinding
    private lateinit var audioPlayerMediaMetaDataBinding: ExpandedPlayerTitleBinding
    private lateinit var audioPlayerControlsContentBinding: PlayerControlsBinding
    /**
     * Must be injected before viewModel is first read, because the lazy delegate uses it; the
     * first read is observePlaybackState during onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Latest wrapper from the view model, null until the first emission; refreshProgress and the
     * result intent read it.
     */
    private var playbackState: PlaybackStateWrapper? = null
    /**
     * True between a thumb move and the stop or cancel callback; while true, applyProgress drops
     * updates that do not come from the user.
     */
    private var isDragging: Boolean = false

    private val viewModel: AudioPlayerControllerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AudioPlayerControllerViewModel::class.java)
    }
    /**
     * Cleared in onDestroy so a refresh that is already running does not post another one.
     */
    private var isRunning = true
    /**
     * Bound to the main looper, so every posted refresh runs on the UI thread;
     * removeCallbacksAndMessages(null) drops all of its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val playActionLabel: String by lazy { getString(fr.telrobex.apps.info.R.string.accessibility_player_play_action) }
    private val pauseActionLabel: String by lazy { getString(fr.telrobex.apps.info.R.string.accessibility_player_pause_action) }
    private val stopActionLabel: String by lazy { getString(fr.telrobex.apps.info.R.string.accessibility_player_stop_action) }

    /**
     * setupWindowTransitions requests the transition window feature and only then runs this block,
     * because a window feature has to be requested before content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) = setupWindowTransitions {
        super.onCreate(savedInstanceState)
        binding = PlayerControllerBinding.inflate(layoutInflater)
        audioPlayerCoverContentBinding = CardItemBinding.bind(binding.root)
        audioPlayerMediaMetaDataBinding = ExpandedPlayerTitleBinding.bind(binding.root)
        audioPlayerControlsContentBinding = PlayerControlsBinding.bind(binding.root)
        setContentView(binding.root)
        lockPortraitIfPhone(this)
        observePlaybackState()
        setupProgressBar()
        binding.close.setOnClickListener { onBackPressed() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag and the removal below together end the loop: the removal drops pending posts,
        // and the flag stops a running refresh from reposting.
        isRunning = false
        handler.removeCallbacksAndMessages(null)
    }

    private fun observePlaybackState() = viewModel.playerData.observe(this) { wrapper ->
        playbackState = wrapper
        // Metadata is mapped and the artwork reloaded on every emission, even when only the
        // playback state changed.
        updateMetadataViews(MetadataMapper.toDataModel(wrapper.metadata))
        updateControls(wrapper)
        // Every emission replaces the pending refresh with one posted a second later, and
        // refreshProgress keeps posting after that while isRunning holds.
        handler.removeCallbacksAndMessages(null)
        scheduleProgressRefresh()
    }

    // Refreshes the progress views and reschedules itself while the activity is alive.
    private fun refreshProgress() {
        playbackState?.playbackState?.let {
            // The metadata from the same stored wrapper goes into the mapping and may be null.
            val progress = ProgressMapper.toProgress(it, playbackState?.metadata)
            // A non-user update, so it is skipped while the thumb is being dragged.
            applyProgress(progress, userInteracting = false)
        }
        if (isRunning) {
            scheduleProgressRefresh()
        }
    }

    private fun updateControls(stateWrapper: PlaybackStateWrapper?) {
        // A null wrapper or null state returns early and leaves the controls as they were last
        // set.
        val playbackState = stateWrapper?.playbackState ?: return

        val controlsDto = PlaybackStateMapper.buildControls(playbackState)
        // Icon and accessibility label come from the same enum value, and each Alt variant maps
        // like its plain counterpart, so the two always agree.
        audioPlayerControlsContentBinding.mainActionButton.also { button ->
            button.setImageType(
                when (controlsDto.mainActionButton) {
                    ControlsDto.ActionButton.Play, ControlsDto.ActionButton.PlayAlt -> AbstractProgressCircleButton.playImageType
                    ControlsDto.ActionButton.Pause, ControlsDto.ActionButton.PauseAlt -> AbstractProgressCircleButton.pauseImageType
                    ControlsDto.ActionButton.Stop, ControlsDto.ActionButton.StopAlt -> AbstractProgressCircleButton.stopImageType
                }
            )
            button.contentDescription = when (controlsDto.mainActionButton) {
                ControlsDto.ActionButton.Play, ControlsDto.ActionButton.PlayAlt -> playActionLabel
                ControlsDto.ActionButton.Pause, ControlsDto.ActionButton.PauseAlt -> pauseActionLabel
                ControlsDto.ActionButton.Stop, ControlsDto.ActionButton.StopAlt -> stopActionLabel
            }

            if (controlsDto.mainActionButton.enabled) {
                button.startLoading()
            } else {
                button.stopLoading()
            }
        }

        val actions = controlsDto.optionalActions
        audioPlayerControlsContentBinding.also {
            // An action that is missing from optionalActions hides its button completely, without
            // keeping its space.
            it.backwardButton.isVisible = actions.contains(ControlAction.Rewind)
            it.forwardButton.isVisible = actions.contains(ControlAction.FastForward)
            it.showMoreButton.isVisible = actions.contains(ControlAction.GoToLive)
        }

        // The live and replay indicators keep their space and swap depending on the available actions.
        binding.liveIconIndicator.root.isInvisible = actions.contains(ControlAction.GoToLive)
        binding.replayIconIndicator.root.isInvisible = !actions.contains(ControlAction.GoToLive)

        audioPlayerControlsContentBinding.also {
            // Listeners are set again on each emission. A click is dispatched on the icon being
            // shown, and pause and stop both call stop.
            it.mainActionButton.setOnClickListener { _, imageType ->
                when (imageType) {
                    AbstractProgressCircleButton.playImageType -> viewModel.resume()
                    AbstractProgressCircleButton.pauseImageType,
                    AbstractProgressCircleButton.stopImageType -> viewModel.stop()
                }
            }
            it.backwardButton.setOnClickListener { onBackwardClick() }
            it.forwardButton.setOnClickListener { onForwardClick() }
            it.showMoreButton.setOnClickListener { onMoreClick() }
        }
    }

    private fun onMoreClick() {
        showMoreActions()
    }

    private fun onForwardClick() {
        viewModel.seekBy(SeekEvent.Forward(10L))
    }

    private fun onBackwardClick() {
        // The backward event is built with a negative amount while the forward one uses a positive
        // amount.
        viewModel.seekBy(SeekEvent.Backward(-10L))
    }

    private fun updateMetadataViews(dataModel: MediaData) {
        audioPlayerMediaMetaDataBinding.audioPlayerTitle.text = dataModel.title
        audioPlayerMediaMetaDataBinding.audioPlayerSubtitle.text = dataModel.subtitle
        // The placeholder drawable is passed along for when the art URI gives no image.
        audioPlayerCoverContentBinding.artImageView.loadImage(this, dataModel.artUri, fr.telrobex.apps.info.R.drawable.default_audio_placeholder)
    }

    /**
     * Posts one delayed refresh, 1000 ms from now; callers clear older posts first, or call this
     * from inside a refresh.
     */
    private fun scheduleProgressRefresh() = handler.postDelayed({ refreshProgress() }, 1000)

    @SuppressLint("InflateParams")
    private fun showMoreActions() {
        // Inflated with no parent because the bottom sheet supplies the container, which is why
        // the lint warning is suppressed.
        val view = layoutInflater.inflate(fr.telrobex.apps.info.R.layout.layout_audio_player_more_action, null)
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(view)
        dialog.show()
        // Lookups are null-safe, so a layout without one of these ids just leaves that row without
        // a listener.
        view.findViewById<TextView>(fr.telrobex.apps.info.R.id.returnToLive)?.setOnClickListener {
            viewModel.returnToLive()
            dialog.dismiss()
        }
        view.findViewById<TextView>(fr.telrobex.apps.info.R.id.readArticle)?.setOnClickListener {
            val intent = Intent()
            // The extra is null when no playback state has arrived yet.
            intent.putExtra("content_id", playbackState?.playbackState?.getMediaId())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun setupProgressBar() {
        // The thumb callbacks read back the dto that applyProgress last stored on the bar, so
        // nothing happens before the first progress update.
        audioPlayerControlsContentBinding.progressBar.setThumbListener(object : ProgressBar.ThumbListener {
            override fun onProgressChanged(view: ProgressBar, progressWidth: Int, barWidth: Int) {
                isDragging = true
                view.getProgressDto()?.let { dto ->
                    val position = (progressRatio(progressWidth, barWidth) * dto.durationInMillis).toLong()
                    // Only the position is changed on a copy; userInteracting = true gets past the
                    // dragging guard in applyProgress.
                    applyProgress(dto.copy(positionInMillis = position), userInteracting = true)
                }
            }

            override fun onTrackingStopped(view: ProgressBar, progressWidth: Int, barWidth: Int) {
                isDragging = false
                // The stored dto only gates the seek here; the fraction comes from the widths
                // alone.
                view.getProgressDto()?.let { dto ->
                    val ratio = progressRatio(progressWidth, barWidth)
                    // The view model turns the thumb ratio into a position in the duration.
                    viewModel.seekToFraction(ratio)
                }
            }

            override fun onTrackingCancelled(view: ProgressBar, progressWidth: Int, barWidth: Int) {
                // Cancelling clears the flag without seeking, so the next scheduled refresh puts
                // the bar back to the real position.
                isDragging = false
            }

            // Ratio of the thumb position to the bar width, 0 when the bar has no width.
            fun progressRatio(progressWidth: Int, barWidth: Int): Float =
                barWidth.takeIf { it > 0 }?.let { progressWidth.toFloat() / it } ?: 0f
        })
    }

    /**
     * Applies a progress dto to the bar and time labels, unless a drag is in progress and the
     * update does not come from the user.
     */
    private fun applyProgress(progressDto: ProgressDto, userInteracting: Boolean) {
        if (isDragging && !userInteracting) {
            return
        }
        audioPlayerControlsContentBinding.progressBar.isVisible = progressDto.isVisible
        // The widths come from the dto as given. In a drag preview they are the ones stored at the
        // last refresh, and only the position differs.
        audioPlayerControlsContentBinding.progressBar.setState(
            progressWidth = progressDto.progressWidth,
            maxProgressWidth = progressDto.maxProgressWidth,
            maxBarWidth = progressDto.maxBarWidth,
            alwaysDisplayed = progressDto.isAlwaysDisplayed
        )
        // Stored on the bar so the thumb listener can read it back through getProgressDto.
        audioPlayerControlsContentBinding.progressBar.setProgressDto(progressDto)
        audioPlayerControlsContentBinding.progressStartTime.setTextOrInvisible(progressDto.positionText)
        audioPlayerControlsContentBinding.progressEndTime.setTextOrInvisible(progressDto.durationText)
    }

    /**
     * The content view gets the shared transition name so that it pairs with the launching
     * screen's element. The enter transform lasts 300 ms and the return 250 ms, and next() runs
     * last, after the window is configured.
     */
    private fun setupWindowTransitions(next: () -> Unit) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        findViewById<View>(android.R.id.content).transitionName = getString(R.string.audio_player_transition_name)
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementEnterTransition = MaterialContainerTransform().addTarget(android.R.id.content).setDuration(300)
        window.sharedElementReturnTransition = MaterialContainerTransform().addTarget(android.R.id.content).setDuration(250)
        next()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not just the first
        // display.
        viewModel.trackVisibility()
    }

    companion object
}
