/*
 * Hosts the history screen as a Compose view inside a fragment. It hides the bottom bar while the
 * screen is open and shows it again on exit. Tapping an entry maps its HistoryUi to a content
 * entity, puts it in a bundle and hands the bundle to the host activity. The view model is
 * refreshed each time the fragment becomes visible again after being hidden.
 */
package history2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.content.ContentEntity
import app.core.BaseFragment
import host.BottomBarState
import brivolix.ContentMapper
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import fr.telrobex.apps.info.presentation.navigation.ContentMapper as NavigationContentMapper
import history3.HistoryUi
import javax.inject.Inject

class HistoryFragment : BaseFragment() {
    /**
     * This is lazy, so viewModelFactory must be injected before the first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(HistoryViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var composeView: ComposeView

    private fun navigateToContent(contentEntity: ContentEntity) {
        val route = ContentRoute.ContentItemTarget(contentEntity)
        val contentInfo = ContentInfoMapper.fromTarget(route)
        val bundle = Bundle()
        // If hostActivity is null, the bundle is built but no navigation happens.
        bundle.putParcelable("content_information", contentInfo)
        hostActivity?.onContentSelected(bundle)
    }

    private fun openContent(historyUi: HistoryUi) {
        navigateToContent(ContentMapper.toContentItem(NavigationContentMapper.fromHistory(historyUi)))
    }

     private  fun hideSheet() {
         hostListener?.setState(BottomBarState.HIDE)
     }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view starts empty; its content is set later in onViewCreated.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show do not recreate the view, so reloading here is what picks up history added
        // while the fragment was hidden.
        if (!hidden) {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        composeView.setContent {
            HistoriesScreen(
                viewModel = viewModel,
                onClickItem = { historyUi, index ->
                    openContent(historyUi)
                },
                onExit = {
                    closeScreen()
                    hostListener?.setState(BottomBarState.SHOW)
                }
            )
        }
    }

    override fun setupView() {
        hideSheet()
    }
}
