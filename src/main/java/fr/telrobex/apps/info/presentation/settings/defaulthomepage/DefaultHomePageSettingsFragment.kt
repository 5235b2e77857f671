/*
 * Lets the user choose which section the app opens on, backed by DefaultHomePageSettingsViewModel.
 * onCreateView inflates the binding. onViewCreated sets up the toolbar and checks the radio
 * buttons from the view model's current choice. Only then does it attach the group listener, so
 * each later user selection is passed to the view model. The binding is dropped when the view is
 * destroyed, so the fragment holds no views between view lifecycles.
 */
package fr.telrobex.apps.info.presentation.settings.defaulthomepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.lifecycle.ViewModelProvider
import app.core.BaseFragment
import app.snackbar.ScreenUtils
import app.ui.binding.DefaultHomePageBinding
import host.BottomBarState
import fr.telrobex.apps.info.R
import homepage.DefaultHomePageSettingsViewModel
import javax.inject.Inject

class DefaultHomePageSettingsFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through safe calls, so
     * the bind helpers do nothing outside that window.
     */
    private var binding: DefaultHomePageBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the lateinit factory is read only on first access, after injection; reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    val viewModel: DefaultHomePageSettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DefaultHomePageSettingsViewModel::class.java)
    }

    private fun bindToolbar() {
        binding?.toolbarRootView?.toolbar?.let { toolbar ->
            toolbar.title = getActionBarTitle()
            toolbar.visibility = when {
                // On tablets the toolbar is hidden.
                ScreenUtils.isTablet() -> View.GONE
                else -> View.VISIBLE
            }
            toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        }
    }

    private fun onNavigationClick(view: View?) {
        goBack()
    }

    private fun onHomePageChecked(group: RadioGroup, checkedId: Int) {
        // checkedId is the view id of the newly checked radio button, passed through unchanged.
        viewModel.onLaunchDisplaySelected(checkedId)
    }

    fun bindOptions() {
        binding?.apply {
            mySpaceRadio.isChecked = viewModel.isMySpaceDisplay()
            homeRadio.isChecked = viewModel.isHomeDisplay()
            liveRadio.isChecked = viewModel.isLiveDisplay()
            radioOption.isChecked = viewModel.isRadioDisplay()
            tvRadio.isChecked = viewModel.isTvDisplay()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DefaultHomePageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar()
        bindOptions()
        // Attached after bindOptions, so restoring the saved choice does not report a selection
        // back to the view model.
        binding?.homeRadioGroup?.setOnCheckedChangeListener(this::onHomePageChecked)
    }

    override fun getActionBarTitle(): String = getString(R.string.default_home_page)

    /**
     * Hides the bottom bar for this screen; the result is null when no host listener is set.
     */
    override fun setupView(): Unit? = hostListener?.setBottomBarState(BottomBarState.HIDE)
}
