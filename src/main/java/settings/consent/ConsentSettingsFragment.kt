/*
 * Shows a settings screen whose single switch reflects and changes the analytics opt-out state
 * held by ConsentSettingsViewModel. The view model publishes that state as a StateFlow. The
 * fragment collects it while resumed and copies each non-null value onto the switch. User toggles
 * go the other way, through applyConsent. The view binding exists only between onCreateView and
 * onDestroyView, so every access to it is null-safe.
 */
package settings.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.BaseFragment
import host.BottomBarState
import app.ui.binding.SettingsConsentAtInternetBinding
import fr.telrobex.apps.info.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ConsentSettingsFragment : BaseFragment() {

    /**
     * Nullable because the binding is valid only while the view exists. It is cleared in
     * onDestroyView so the fragment does not keep the destroyed view hierarchy alive.
     */
    private var binding: SettingsConsentAtInternetBinding? = null

    /**
     * Hides the host's bottom bar. The result is null when no hostListener is attached.
     */
    override fun setupView(): Unit? = hostListener?.setBottomBarState(BottomBarState.HIDE)

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy so the injected factory is read only on first use, after injection. The provider is
     * scoped to this fragment, so the same view model instance survives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(ConsentSettingsViewModel::class.java) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsConsentAtInternetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Runs once per created view, because each new view needs its own toolbar, collector and
     * listener.
     */
    fun initViews() {
        setupToolbar()
        observeSwitchValue()
        bindSwitchListener()
    }

    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.let { toolbar ->
            toolbar.title = toolbar.resources.getString(R.string.consent_at_internet)
            toolbar.setNavigationOnClickListener { goBack() }
        }
    }

    fun bindSwitchListener() {
        // Returns early when no view exists, for example if this is called outside the view's
        // lifetime.
        val optOutSwitch = binding?.optOutSwitch ?: return
        optOutSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.applyConsent(isChecked)
        }
    }

    fun observeSwitchValue() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below RESUMED and restarts on resume. Because a
            // StateFlow replays its current value, the switch is resynced on every resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getOptOutStatusFlow().collectLatest { isOptedOutState ->
                    if (isOptedOutState != null) {
                        binding?.optOutSwitch?.isChecked = isOptedOutState
                    }
                }
            }
        }
    }
}
