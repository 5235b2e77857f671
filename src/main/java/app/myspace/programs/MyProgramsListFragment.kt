/*
 * Shows the user's program list as a Compose screen inside a fragment, and turns taps on its rows
 * into navigation. onCreateView creates an empty ComposeView, and onViewCreated fills it with
 * MyProgramsListScreen under GalaxyTheme. That screen's click callback goes to sendProgramEvent,
 * and its back action closes the fragment and shows the bottom bar again. The bottom bar is hidden
 * whenever the fragment is displayed.
 */
package app.myspace.programs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.core.BaseFragment
import app.navigation.model.NavigationItem
import app.ui.theme.GalaxyTheme
import history.ProgramHistory
import host.BottomBarState
import javax.inject.Inject

class MyProgramsListFragment : BaseFragment() {

    private lateinit var composeView: ComposeView

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Built on first read, which happens while the screen composes; viewModelFactory must already
     * be injected by then, or reading the lateinit throws.
     */
    private val viewModel: MyProgramsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MyProgramsViewModel::class.java)
    }

    private fun sendProgramEvent(program: ProgramHistory) {
        // A program whose type is null is skipped, so tapping it does nothing.
        program.type?.let {
            val programItem = NavigationItem.Program(
                title = program.name,
                url = program.streamUri,
                programType = it,
                channel = ""
            )
            // channel is left empty. If hostActivity is null, no navigation happens.
            hostActivity?.navigateTo(programItem)
        }

    }

    fun hideController() {
        hostListener?.setBottomBarState(BottomBarState.HIDE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        // Kept in a field because onViewCreated sets its content, so this must run before
        // onViewCreated.
        composeView = ComposeView(context)
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            GalaxyTheme {
                // The row index passed by the screen is ignored here.
                MyProgramsListScreen(
                    viewModel = viewModel,
                    onClickItem = { program, _ ->
                        sendProgramEvent(program)
                    },
                    onExit = {
                        closeScreen()
                        hostListener?.setBottomBarState(BottomBarState.SHOW)
                    })
            }
        }
    }

    override fun onDisplayed() {
        hideController()
    }

    companion object {
        /**
         * The given bundle becomes the fragment's arguments unchanged.
         */
        fun newInstance(bundle: Bundle) = MyProgramsListFragment().apply { arguments = bundle }
    }
}
