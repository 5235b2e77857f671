/*
 * Shows a theme picker with three radio options and passes the user's choice to
 * ThemeSettingsViewModel. When the view is created, the toolbar is set up first. Next, the buttons
 * are checked to match the stored selection. Only then is the group listener attached, and from
 * that point every change goes to selectTheme. The stored selection is compared against the radio
 * buttons' view ids.
 */
package fr.telrobex.apps.info.presentation.settings.theme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.snackbar.AndroidVersionCheck
import app.snackbar.ScreenUtils
import app.ui.binding.ThemeSettingsBinding
import fr.telrobex.apps.info.R
import host.BottomBarState
import javax.inject.Inject
import themesettings.ThemeSettingsViewModel

/**
 * The binding is null before onCreateView and after onDestroyView. Every access goes through ?., so
 * calls outside that window do nothing.
 */
class ThemeSettingsFragment : BaseFragment() {
    private var binding: ThemeSettingsBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access, which must come after viewModelFactory has been injected; scoping
     * it to this fragment keeps the same instance when the view is recreated.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ThemeSettingsViewModel::class.java]
    }

    override fun getActionBarTitle(): String = getString(R.string.theme_settings)

    override fun setupView(): Unit? = hostListener?.setState(BottomBarState.HIDE)

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            toolbar.title = getActionBarTitle()
            // The toolbar is shown only on screens that are not tablets.
            toolbar.visibility = if (!ScreenUtils.isTablet()) View.VISIBLE else View.GONE
            toolbar.setNavigationOnClickListener { goBack() }
        }
    }

    fun updateRadioButtons() {
        binding?.apply {
            if (AndroidVersionCheck.instance.isQOrLater()) {
                // Each option is checked only when its view id equals the selected theme, so a
                // selection that matches none of the three ids leaves all of them unchecked.
                themeDefault.isChecked = themeDefault.id == viewModel.getSelectedTheme()
                themeLight.isChecked = themeLight.id == viewModel.getSelectedTheme()
                themeDark.isChecked = themeDark.id == viewModel.getSelectedTheme()
            } else {
                // The default option is not offered here; fall back to light unless dark is selected
                themeDefault.visibility = View.GONE
                if (viewModel.getSelectedTheme() == themeDark.id) {
                    themeDark.isChecked = true
                } else {
                    themeLight.isChecked = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ThemeSettingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        updateRadioButtons()
        // Registered after updateRadioButtons, so checking the buttons to their initial state does
        // not send that state back through selectTheme.
        binding?.themeRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            viewModel.selectTheme(checkedId)
        }
    }
}
