/*
 * Shows push-style news alerts over a screen, driven by four LiveData streams from
 * NewsAlertViewModel. Breaking and marketing alerts fill a single banner layout, and direct alerts
 * fill NewsAlertView. currentAlert only rewrites the banner title. The last shown entity is kept
 * in the companion's lastEntity: tapping the banner opens it, and it is sent back to the view
 * model on dismissal. Polling stops in onPause, onResume asks the view model to select an alert
 * type again, and closing either view advances the view model to the next alert type.
 */
package fr.telrobex.apps.info.presentation.pushalert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import app.ui.binding.PushAlertBinding
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.pushAlert.NewsEntity
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import javax.inject.Inject
import newsalert.AlertDismissListener
import app.pushalert.NewsAlertListener
import app.pushalert.NewsAlertViewModel
import app.pushalert.ViewFader
import app.result.Result

class NewsAlertFragment : BaseFragment(), AlertDismissListener, NewsAlertListener {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws through !! outside that
     * window.
     */
    private var _binding: PushAlertBinding? = null
    private val binding: PushAlertBinding
        get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access, so viewModelFactory must already be injected when onPause, onResume
     * or onViewCreated first reads viewModel.
     */
    private val viewModel: NewsAlertViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NewsAlertViewModel::class.java)
    }


    /**
     * Built on first use around the banner layout with this fragment as its dismiss listener. It
     * is dropped in onDestroyView, so the next view gets a fresh fader rather than one wrapping
     * the old layout.
     */
    private var _alertView: ViewFader? = null
    private val alertView: ViewFader
        get() = _alertView ?: ViewFader(binding.relativeLayoutAlert, listener = this).also { _alertView = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PushAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _alertView = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopPolling()
    }

    override fun onResume() {
        super.onResume()
        // Skips selecting an alert type when the fragment is not attached.
        if (isAdded) {
            viewModel.selectAlertType()
        }
    }

    /**
     * onAlertSkipped has an empty body here, so this call currently does nothing.
     */
    override fun setupView() {
        onAlertSkipped()
    }

    /**
     * Each observer uses viewLifecycleOwner, so it detaches when the view is destroyed and is
     * registered again for the next view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeBreakingNews()
        observeMarketingNews()
        observeNewsList()
        observeUpdatedNews()
    }

    override val isScreenTracked: Boolean = false

    private fun updateNewsList(list: List<NewsEntity>) {
        binding.liveAlertView.setContents(list)
        binding.liveAlertView.visibility = View.VISIBLE
        // The direct-alert list and the banner are never shown together: showing the list hides
        // the banner, and both show* banner methods hide the list.
        hideAlertLayout() // if we have push alert visible, close it
    }

    private fun hideAlertLayout() {
        binding.relativeLayoutAlert.visibility = View.GONE
    }

    private fun hideNewsView() {
        binding.liveAlertView.hide()
    }


    private fun observeNewsList() {
        viewModel.directAlerts.observe(viewLifecycleOwner) {
            // Any Result subtype other than Error or Success is ignored.
            when (it) {
                is Result.Error -> hideNewsView()
                is Result.Success -> updateNewsList(it.data)
                else -> {}
            }
        }
    }

    private fun observeMarketingNews() {
        viewModel.marketingAlerts.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Error -> hideAlertLayout()
                is Result.Success -> showMarketingNews(it.data)
                else -> {}
            }
        }
    }

    private fun observeBreakingNews() {
        viewModel.breakingNewsAlerts.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Error -> hideAlertLayout()
                is Result.Success -> showBreakingNews(it.data)
                else -> {}
            }
        }
    }

    private fun observeUpdatedNews() {
        // An error leaves the banner untouched; only a success rewrites the title and lastEntity.
        viewModel.currentAlert.observe(viewLifecycleOwner) {
            when (it) {
                is Result.Error -> {}
                is Result.Success -> updateAlertTitle(it.data)
                else -> {}
            }
        }
    }

    /**
     * Hides the banner, stops its fade, then asks for the next alert type. closeNewsView does the
     * same for the list, which has no fader.
     */
    private fun closeAlert() {
        hideAlertLayout()
        alertView.cancelFade()
        viewModel.advanceAlertType()
    }

    private fun closeNewsView() {
        hideNewsView()
        viewModel.advanceAlertType()
    }

    /**
     * Wraps the entity in a NewsTarget, maps it through ContentInfoMapper and stores the
     * parcelable result under "content_information".
     */
    private fun createArgs(entity: NewsEntity): Bundle {
        val target = ContentRoute.NewsTarget(entity)
        val contentInfo = ContentInfoMapper.fromTarget(target)
        return Bundle().apply {
            putParcelable("content_information", contentInfo)
        }
    }

    private fun openNewsDetail(entity: NewsEntity) {
        val args = createArgs(entity)
        // When hostActivity is null the call is skipped and nothing opens.
        hostActivity?.onContentSelected(args)
    }

    open fun onAlertSkipped() {
    }

    private fun setupListeners() {
        with(binding) {
            liveAlertView.setClickCallBack(this@NewsAlertFragment)
            liveAlertView.setOnCloseClick(
                onClick = { closeNewsView() }
            )

            alertTextView.setOnClickListener {
                // Opens whichever entity was shown or updated last. If none has been shown yet,
                // the tap does nothing.
                lastEntity?.let { openNewsDetail(it) }
            }
            closeBtn.setOnClickListener {
                closeAlert()
            }
        }
    }

    /**
     * Dismiss listener callback that passes the current banner entity back to the view model. It
     * does nothing when no entity has been shown.
     */
    override fun onAlertDismissed() {
        lastEntity?.let { viewModel.updateCurrentAlert(it) }
    }

    override fun onContentClick(content: NewsEntity) {
        openNewsDetail(content)
    }

    /**
     * Returns early when not attached. Colour and icon are set only while an activity is present;
     * otherwise the banner keeps its previous styling. Unlike showMarketingNews, this starts the
     * fader with run().
     */
    private fun showBreakingNews(entity: NewsEntity) {
        if (!isAdded) {
            return
        }
        binding.liveAlertView.visibility = View.GONE
        binding.relativeLayoutAlert.visibility = View.VISIBLE
        activity?.let {
            binding.relativeLayoutAlert.setBackgroundColor(ContextCompat.getColor(it.applicationContext, R.color.alert_push_breaking_news))
            binding.picto.setImageDrawable(ContextCompat.getDrawable(it.applicationContext, R.drawable.ic_push_alert_live))
        }
        binding.alertTextView.text = entity.title
        alertView.run()
        lastEntity = entity

    }

    private fun showMarketingNews(entity: NewsEntity) {
        if (!isAdded) {
            return
        }

        binding.liveAlertView.visibility = View.GONE
        binding.relativeLayoutAlert.visibility = View.VISIBLE
        activity?.let {
            binding.relativeLayoutAlert.setBackgroundColor(ContextCompat.getColor(it.applicationContext, R.color.alert_push_marketing))
            binding.picto.setImageDrawable(ContextCompat.getDrawable(it.applicationContext, R.drawable.ic_push_alert_marketing))
        }
        binding.alertTextView.text = entity.title
        lastEntity = entity

    }

    private fun updateAlertTitle(entity: NewsEntity){
        lastEntity = entity
        binding.alertTextView.text = entity.title
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this fragment and
         * outlives a destroyed view or fragment.
         */
        var lastEntity: NewsEntity? = null
    }
}
