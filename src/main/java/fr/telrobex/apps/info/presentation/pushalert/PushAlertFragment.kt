/*
 * Shows push alerts in one of two places: a banner (relativeLayoutAlert) for breaking news and
 * marketing, or liveAlertView for a list of live items. onViewCreated builds the AlertView, wires
 * click listeners and subscribes to seven PushAlertViewModel streams tied to the view lifecycle,
 * and each emission decides which view is visible. The show methods save the displayed item, its
 * URL and its type in companion fields. A later tap on the alert text reads that saved URL to open
 * content by id, open a live URL, or show a snackbar error. Pause and resume are passed on to the
 * view model.
 */
package fr.telrobex.apps.info.presentation.pushalert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import fp.Logger
import fp.UrlBuilder
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.GenericContent
import kl.BaseFragment
import kotlinx.android.synthetic.main.fragment_push_alert.*
import ok.Event
import um.ContentInformationFactory
import um.ContentRequest
import vl.LiveChecker
import vl.TypeMapper
import vl.UrlParser
import vn.AlertActionListener
import vn.AlertView
import vn.DirectContentListener
import vn.PushAlertViewModel

class PushAlertFragment : BaseFragment(), AlertActionListener, DirectContentListener {

    /**
     * Must be assigned before viewModel is first read, which happens at the latest in
     * onViewCreated; otherwise lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily and scoped to this fragment, so every observe call below shares one
     * PushAlertViewModel instance.
     */
    private val viewModel: PushAlertViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[PushAlertViewModel::class.java]
    }
    /**
     * Created in onViewCreated because relativeLayoutAlert exists only once the view has been inflated.
     */
    private lateinit var alertView: AlertView

    /**
     * Observing with viewLifecycleOwner removes observers when the view is destroyed, so a
     * recreated view subscribes afresh without doubling callbacks.
     */
    private fun observeLiveAlerts() {
        viewModel.liveAlerts().observe(viewLifecycleOwner, ::onLiveAlertsChanged)
    }

    private fun onLiveAlertsChanged(contents: List<GenericContent>) {
        showLiveAlert(contents)
    }

    private fun observeDismissEvents() {
        viewModel.dismissEvents().observe(viewLifecycleOwner, ::onDismissEvent)
    }

    private fun onDismissEvent(@Suppress("UNUSED_PARAMETER") event: Event) {
        hideLiveView()
    }

    private fun observeMarketingContent() {
        viewModel.marketingContent().observe(viewLifecycleOwner, ::onMarketingChanged)
    }

    private fun onMarketingChanged(content: GenericContent) {
        showMarketingAlert(content)
    }

    private fun observeHideEvents() {
        viewModel.hideAlertEvents().observe(viewLifecycleOwner, ::onHideAlertEvent)
    }

    private fun onHideAlertEvent(@Suppress("UNUSED_PARAMETER") event: Event) {
        dismissAlertLayout()
    }

    private fun observeBreakingNews() {
        viewModel.breakingNews().observe(viewLifecycleOwner, ::onBreakingChanged)
    }

    private fun onBreakingChanged(content: GenericContent) {
        showBreakingNews(content)
    }

    private fun observeLayoutEvents() {
        viewModel.hideLayoutEvents().observe(viewLifecycleOwner, ::onHideLayoutEvent)
    }

    private fun onHideLayoutEvent(@Suppress("UNUSED_PARAMETER") event: Event) {
        hideAlertLayout()
    }

    private fun observeDirectContent() {
        viewModel.directContent().observe(viewLifecycleOwner, ::onDirectContentChanged)
    }

    private fun onDirectContentChanged(content: GenericContent) {
        showDirectContent(content)
    }

    /**
     * Driven by hideLayoutEvents; it only hides the banner and leaves AlertView and view model
     * state as they are.
     */
    private fun hideAlertLayout() {
        relativeLayoutAlert?.visibility = View.GONE
    }

    private fun dismissAlertLayout() {
        relativeLayoutAlert?.visibility = View.GONE
    }

    private fun hideLiveView() {
        liveAlertView?.hide()
    }

    /**
     * The live list and the banner are shown exclusively. The current* fields are not updated
     * here, so a tap on the alert text still acts on the last banner item.
     */
    private fun showLiveAlert(contents: List<GenericContent>) {
        Logger.d(TAG, "Show live alert...")
        liveAlertView?.setContents(contents)
        liveAlertView?.visibility = View.VISIBLE
        relativeLayoutAlert?.visibility = View.GONE
    }

    /**
     * Reloads the last item any show method saved; if none has been saved yet, currentContent is
     * null and nothing happens.
     */
    override fun onAlertAction() {
        currentContent?.let { viewModel.reloadContent(it) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resume is forwarded only while the fragment is attached to its activity.
        if (isAdded) viewModel.resume()
    }

    private fun setupClickListeners() {
        liveAlertView?.setClickCallBack(this)
        closeJTPermanentLive?.setOnClickListener {
            onDismissLiveAlert()
        }

        alertTextView?.setOnClickListener {
            onAlertTextTapped()
        }

        closeBtn.setOnClickListener {
            onCloseAlert()
        }
    }

    /**
     * Hides the live list and clears the alert in the view model; the banner is left unchanged.
     */
    private fun onDismissLiveAlert() {
        hideLiveView()
        viewModel.clearAlert()
    }

    /**
     * Checks run in order: primary-id URL, then secondary-id URL, then live URL, then the error. A
     * URL matched by both id patterns opens by its primary id. If an id pattern matches but
     * parsing gives null, nothing opens and no snackbar appears.
     */
    private fun onAlertTextTapped() {
        // The tapped text is handed to the view model before any navigation starts.
        viewModel.setAlertText(alertTextView?.text.toString())
        when {
            UrlParser.isPrimaryIdUrl(currentUrl) -> {
                UrlParser.parsePrimaryId(currentUrl)?.let {
                    openContentById(it.toInt())
                }
            }
            UrlParser.isSecondaryIdUrl(currentUrl) -> {
                UrlParser.parseSecondaryId(currentUrl)?.let { openContentById(it.toInt()) }
            }
            LiveChecker.isLive(currentUrl) -> openDirectContent()
            else -> {
                val msg = getString(R.string.error_loading_data_message)
                val action = getString(R.string.close)
                // An indefinite snackbar stays on screen until the user taps the close action.
                snackbarListener.showSnackbar(Snackbar.LENGTH_INDEFINITE, msg, action)
            }
        }
    }

    /**
     * Unlike hideAlertLayout, this also hides AlertView and clears the alert in the view model.
     */
    private fun onCloseAlert() {
        relativeLayoutAlert?.visibility = View.GONE
        alertView.hide()
        viewModel.clearAlert()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_push_alert, container, false)
    }

    override fun setNavigationVisibility() {
        // Intentionally empty
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG, "Alert Fragment view created")
        // Created before the observers because showBreakingNews calls alertView.run(), which needs
        // this instance to exist.
        alertView = AlertView(relativeLayoutAlert, this)
        setupClickListeners()
        observeBreakingNews()
        observeLayoutEvents()
        observeMarketingContent()
        observeHideEvents()
        observeLiveAlerts()
        observeDismissEvents()
        observeDirectContent()
    }

    private fun showBreakingNews(content: GenericContent) {
        // Detached fragments skip the update, since the colour and drawable lookups need the
        // activity.
        if (!isAdded) return
        Logger.d(TAG, "Show breaking news...")
        liveAlertView?.visibility = View.GONE
        relativeLayoutAlert?.visibility = View.VISIBLE
        // With no activity, the background and pictogram stay unchanged, but the text and saved
        // fields below are still updated.
        lifecycleActivity?.let {
            relativeLayoutAlert?.setBackgroundColor(
                    ContextCompat.getColor(
                            it.applicationContext,
                            R.color.alert_push_breaking_news
                    )
            )
            // Breaking news pictogram drawable resource
            picto?.setImageDrawable(
                    ContextCompat.getDrawable(
                            it.applicationContext,
                            2131231511
                    )
            )
        }
        alertTextView?.text = content.title
        // Only breaking news starts AlertView; showMarketingAlert sets the same views without this
        // call.
        alertView.run()
        // Saved for onAlertAction and onAlertTextTapped, which act on whichever alert was shown
        // last.
        currentContent = content
        currentUrl = content.sharedUrl
        currentType = content.type
    }


    private fun showMarketingAlert(content: GenericContent) {
        if (!isAdded) return
        Logger.d(TAG, "Show alert marketing... : ${content.title} ${content.sharedUrl}")
        liveAlertView?.visibility = View.GONE
        relativeLayoutAlert?.visibility = View.VISIBLE
        lifecycleActivity?.let {
            relativeLayoutAlert?.setBackgroundColor(
                    ContextCompat.getColor(
                            it.applicationContext,
                            R.color.alert_push_marketing
                    )
            )
            picto?.setImageDrawable(
                    ContextCompat.getDrawable(
                            it.applicationContext,
                            R.drawable.ic_push_alert_marketing
                    )
            )
        }
        alertTextView?.text = content.title
        currentContent = content
        currentUrl = content.sharedUrl
        currentType = content.type
    }


    /**
     * Visibility is not changed here; only the text and the saved state are. Internal links get
     * their URL from UrlBuilder.build(content.id), and other links use sharedUrl. isInternalLink
     * is public in the companion, so other code can read it.
     */
    private fun showDirectContent(content: GenericContent) {
        currentContent = content
        alertTextView?.text = content.title
        isInternalLink = content.isInternalLink
        currentType = content.type
        currentUrl = if (isInternalLink) {
            UrlBuilder.build(content.id)
        } else {
            content.sharedUrl
        }
    }

    /**
     * Wraps an id request in the "content_information" bundle entry, with its type mapped from the
     * saved currentType, and passes it to navigationListener.
     */
    private fun openContentById(id: Int) {
        val bundle = Bundle()
        bundle.putParcelable(
                "content_information",
                ContentInformationFactory.create(ContentRequest.ById(id)).apply {
                    type = TypeMapper.Default.map(currentType)
                }
        )
        navigationListener.navigate(bundle)
    }

    /**
     * Requests content by the saved currentUrl, so it opens whatever URL the last show call
     * stored.
     */
    private fun openDirectContent() {
        val bundle = Bundle()
        bundle.putParcelable(
                "content_information",
                ContentInformationFactory.create(ContentRequest.ByUrl(currentUrl))
        )
        navigationListener.navigate(bundle)
    }

    /**
     * Uses the clicked item itself rather than the saved companion state.
     */
    override fun onDirectClick(content: GenericContent) {
        Logger.d(TAG, "onDirectClicked")
        val bundle = Bundle()
        bundle.putParcelable(
                "content_information",
                ContentInformationFactory.create(ContentRequest.ByContent(content))
        )
        navigationListener.navigate(bundle)
    }

    /**
     * Companion fields are shared by every instance and outlive view and fragment recreation,
     * keeping their values until the next show call overwrites them.
     */
    companion object {
        private val TAG = PushAlertFragment::class.java.simpleName
        private var currentContent: GenericContent? = null
        private var currentUrl: String = ""
        private var currentType: String = ""
        var isInternalLink: Boolean = false
    }
}
