/*
 * Shows the license screen: a toolbar with a back action and a list of licenses loaded through the
 * view model. On view creation it sets up the toolbar and list, asks the view model to load, then
 * observes its LiveData. Successes are mapped to row models and submitted to the adapter, while
 * errors show an indefinite snackbar. Tapping a row that has a URL wraps it as an external-URL
 * route and hands it to the host activity.
 */
package licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseFragment
import host.BottomBarState
import app.result.Result
import app.ui.binding.LicensesBinding
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import javax.inject.Inject

class LicensesSettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set only between onCreateView and onDestroyView and cleared afterwards so the fragment does
     * not keep the old view alive, which is why every access uses safe calls.
     */
    private var binding: LicensesBinding? = null
    /**
     * Lazy so viewModelFactory is read on first use rather than at construction, when the lateinit
     * field cannot yet be set.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(LicensesSettingsViewModel::class.java) }
    /**
     * One adapter per fragment instance, so it outlives view recreation and keeps its current
     * list.
     */
    private val adapter by lazy {
        LicenseAdapter(LicenseClickListener { onContentClicked(it) })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LicensesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        // Each view creation triggers a fresh load; a result that arrives before observe starts
        // still reaches the observer, since LiveData delivers its latest value on registration.
        viewModel.loadLicenses()
        observeLicenses()
    }

    override fun setupView() = hostListener?.setState(BottomBarState.HIDE)

    private fun setupToolbar() {
        binding?.toolbar?.toolbar?.apply {
            title = getString(R.string.title_mention_licences)
            setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun setupRecyclerView() {
        binding?.licensesRecyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            adapter = this@LicensesSettingsFragment.adapter
        }
    }

    private fun onNavigationClick(view: View) {
        goBack()
    }

    private fun showErrorSnackbar() {
        val buttonDismiss = getString(R.string.close)
        val errorMessage = getString(R.string.error_unknown_retry)
        hostInterface?.showSnackbar(Snackbar.LENGTH_INDEFINITE, errorMessage, buttonDismiss)
    }

    private fun observeLicenses() {
        // Tied to the view lifecycle so the observer is dropped with the view; states other than
        // success or error are ignored.
        viewModel.licensesLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> onLicensesLoaded(LicenseMapper.toUiModels(result.data))
                is Result.Error -> onLicensesError()
                else -> Unit
            }
        }
    }


    private fun openContent(urlString: String) {
        val route = ContentRoute.ExternalUrl(urlString)
        val contentInfo = ContentInfoMapper.fromTarget(route)
        val bundle = Bundle()
        bundle.putParcelable("content_information", contentInfo)
        hostActivity?.onContentSelected(bundle)
    }

    private fun onLicensesLoaded(licenses: List<LicenseUiModel>) {
        adapter.submitList(licenses)
    }

    private fun onLicensesError() {
        showErrorSnackbar()
    }

    private fun onContentClicked(urlString : String) {
        openContent(urlString)
    }
}
