/*
 * A privacy settings screen whose four rows each hand off to the host activity: consent settings,
 * a consent dialog, terms of use and licences. Opening the terms also records a tracking event,
 * and every resume records a visibility event through the view model. When hostActivity is null
 * the row actions do nothing. The binding is read through safe calls, so it is only used between
 * onCreateView and onDestroyView.
 */
package fr.telrobex.apps.info.presentation.settings.confidentiality

import javax.inject.Inject
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.ui.binding.SettingsConfidentialityBinding
import app.settings2.ConfidentialitySettingsViewModel
import core.BaseFragment
import host.BottomBarState
import app.snackbar.ScreenUtils

import fr.telrobex.apps.info.R

class ConfidentialitySettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: SettingsConfidentialityBinding? = null

    /**
     * The view model is built lazily on first access, which needs viewModelFactory to be injected
     * already.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ConfidentialitySettingsViewModel::class.java)
    }

    /**
     * ヘッダーを構成する
     */
    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.run {
            title = getActionBarTitle()
            visibility = if (ScreenUtils.isTablet()) View.GONE else View.VISIBLE
            // 戻るボタン
            setNavigationOnClickListener {
                goBack()
            }
        }
    }

    /**
     * リスナー
     */
    private fun setupClickListeners() {
        // The listeners are set once per view creation, so a recreated view gets new ones.
        binding?.consentAt?.setOnClickListener {
            hostActivity?.openConsentSettings()
        }

        binding?.consentDidomi?.setOnClickListener {
            showConsentDialog()
        }

        binding?.cgu?.setOnClickListener {
            openTermsOfUse()
        }

        binding?.licence?.setOnClickListener {
            openLicenses()
        }
    }

    private fun openLicenses() {
        hostActivity?.openLicenses()
    }

    fun showConsentDialog() {
        hostActivity?.showConsentDialog()
    }

    fun openTermsOfUse() {
        hostActivity?.openTermsOfUse()
        // Tracking runs even when hostActivity is null and nothing was opened.
        viewModel.trackCGUVisibility()
    }

    // **********************
    // Fragment lifecycle
    // **********************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SettingsConfidentialityBinding.inflate(inflater, container, false)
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

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first display, so coming back to this screen is
        // counted again.
        viewModel.trackVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClickListeners()
    }

    // **********************
    // BaseFragment implementation
    // **********************
    override fun getActionBarTitle(): String {
        return getString(R.string.settings_confidentiality)
    }

    override fun setupView(): Unit? {
        // Evaluates to null when no host listener is attached.
        return hostListener?.setState(BottomBarState.HIDE)
    }

}
