/*
 * Hosts a game in a web view screen inside a fragment. newInstance attaches the caller's bundle as
 * arguments, onCreateView creates a bare ComposeView, and onViewCreated reads the game url from
 * those arguments and sets ScreenWebView as its content. setupView hides the bottom bar, and the
 * exit callback closes the screen and shows the bar again.
 */
package app.myspace.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.core.BaseFragment
import host.BottomBarState

class GameFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, which must run before onViewCreated uses it, or the lateinit
     * access throws.
     */
    private lateinit var composeView: ComposeView

    companion object {

        fun newInstance(bundle: Bundle): GameFragment {
            return GameFragment().apply { arguments = bundle }
        }
    }

    /**
     * Hide the navigation bar for game fragment.
     */
    fun hideNavigation() {
        hostListener?.setState(BottomBarState.HIDE)
    }

    override fun setupView() {
        hideNavigation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString("url_game_navigation_arg") ?: ""

        // On exit the screen is closed and the bottom bar hidden in setupView is shown again.
        composeView.setContent {
            ScreenWebView(
                url,
                onExit = {
                    closeScreen()
                    hostListener?.setState(BottomBarState.SHOW)
                }
            )
        }
    }
}
