/*
 * Shows one video full screen, taking its id from the fragment arguments. The view binding lives
 * from onCreateView to onDestroyView, and the player is read through it. Once the view model emits
 * a non-null consent, setVideo pairs it with the video id in a session and hands that session to
 * the player. While resumed, the fragment listens on the default EventBus and stops the player on
 * each PlayerController event. setupView hides the host's bottom bar.
 */
package fullscreen

import databinding.FullScreenVideoBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.BaseFragment
import app.player6.Player2
import core.content.ContentRequest
import core.content.FtvPlayerSession
import events.PlayerController
import host.BottomBarState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FullScreenVideoFragment : BaseFragment() {

    companion object

    //region Variables
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so that viewModelFactory is injected before first use; touching this earlier throws
     * because the lateinit factory is unset.
     */
    private val viewModel: FullScreenVideoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(FullScreenVideoViewModel::class.java)
    }

    /**
     * Read from the current view on each access, so a recreated view's player is used.
     */
    private val player: Player2?
        get() = _binding?.playerView?.player

    private var _binding: FullScreenVideoBinding? = null
    /**
     * Valid only while _binding is set, from onCreateView to onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!
    //endregion

    // region Override functions
    // onCreateView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FullScreenVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here so the binding does not outlive the view; after this, player returns null.
        _binding = null
    }

    // onEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PlayerController.Event) = player?.onStop()

    override fun onPause() {
        super.onPause()
        // Paired with the register in onResume, so events reach this fragment only while it is
        // resumed and each register has one matching unregister.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    // onViewCreated
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // With no videoId key nothing is set up; a key mapped to null still passes and yields
            // "" through the default.
            if (it.containsKey("videoId")) {
                val videoId = it.getString("videoId", "")
                setVideo(videoId)
            }
        }
    }

    // setupView
    override fun setupView() = hostListener?.setState(BottomBarState.HIDE)
    // endregion

    private fun setVideo(videoId: String) {
        // Tied to the view lifecycle, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on pause and restarts on each resume, so the StateFlow replays its
            // current consent and a fresh session is attached every time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.consentFlow.collectLatest { consent ->
                    consent?.let {
                        val content = ContentRequest.FtvVideo.fromId(videoId)
                        val session = FtvPlayerSession(media = content, consent = consent)
                        // If the view has no player, the session is dropped without error.
                        player?.setListener(session)
                    }
                }
            }
        }
    }
}
