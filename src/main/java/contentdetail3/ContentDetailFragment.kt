/*
 * Shows one article in Compose. onCreate reads the content, page-tracking and navigation-tracking
 * parcelables from the arguments; onViewCreated starts loading the detail and the comment count
 * and copies both live data into Compose state; the composition then shows a spinner, an error
 * text or the article. The article shows the header texts, the body HTML in a WebView whose link
 * client calls this fragment's ContentDetailListener methods, and bookmark, share and comment
 * buttons. A media link opens the video screen or a slideshow through the activity, and the
 * comments button replaces the parent pager with the comments screen.
 */
package contentdetail3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelProvider
import app.core.BaseFragment
import contentvideo.ContentVideoUiModelMapper
import fr.telrobex.apps.info.presentation.content.video.ContentVideoActivity
import app.result.Result
import app.ui.theme.GalaxyTheme
import app.utils2.ShareHelper
import app.prefs2.PreferenceStore
import app.webview.ContentLinkWebViewClient
import bookmark.Bookmark2
import buttons.GalaxyButtons
import buttons.GalaxyButtonsSizes
import callbacks.MainCallbacks
import comment2.CommentsFragment
import content.header.ContentHeaderMapper
import contentdetail2.NavigationTrackingInfo
import contentdetail2.TrackingInfo
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.contentdetail.ContentDetailEntity
import fr.telrobex.apps.info.data.entity.contentdetail.media.MediaEntity
import fr.telrobex.apps.info.presentation.content.binder.body.ContentBodyUiModelMapper
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentSource
import host.BottomBarState
import slideshow.SlideshowMapper
import web.HtmlConstants
import javax.inject.Inject

/**
 * One page of the article pager (content.pager.ContentPagerAdapter): loads the content that its
 * "content_information" names and shows its header, body, comment count and actions (bookmark,
 * share, comments: the comments screen opens over the pager). A link of the body opens its slideshow, content or taxonomy through the host.
 */
class ContentDetailFragment : BaseFragment(), ContentDetailListener {

    companion object {
        /**
         * The bundle is used as given; onCreate reads it under the keys "content_information",
         * "tracking_information" and "navigation_tracking_info".
         */
        fun newInstance(bundle: Bundle) = ContentDetailFragment().apply { arguments = bundle }
    }

    /**
     * Must be injected before viewModel is first read, which happens in onCreate as soon as there
     * are arguments.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation but not
     * the fragment.
     */
    private val viewModel: ContentDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ContentDetailViewModel::class.java]
    }

    /**
     * Null when there are no arguments; then no load starts and the page keeps its spinner.
     */
    private var contentInfo: ContentInfo? = null
    /**
     * Compose state that starts at Loading, so the first frame shows the spinner; the count shows
     * 0 until the view model reports one.
     */
    private val detail = mutableStateOf<Result<ContentDetailEntity>>(Result.Loading)
    private val commentsCount = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentInfo = it.getParcelable("content_information")
            viewModel.pageTrackingData = it.getParcelable<TrackingInfo>("tracking_information")
            viewModel.contentTrackingData = it.getParcelable<NavigationTrackingInfo>("navigation_tracking_info")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, the same lifecycle the
            // live-data observers use.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GalaxyTheme {
                    // Any result other than Success or Loading, such as an error, shows the error
                    // message.
                    when (val result = detail.value) {
                        is Result.Success -> ContentDetail(result.data, commentsCount.intValue)
                        is Result.Loading -> CircularProgressIndicator(Modifier.padding(24.dp))
                        else -> Text(stringResource(R.string.error_loading_data_message), Modifier.padding(24.dp))
                    }
                }
            }
        }

    /**
     * Hides the bottom bar; when hostListener is null, nothing happens.
     */
    override fun setupView() = hostListener?.setBottomBarState(BottomBarState.HIDE)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission is written into Compose state, which triggers recomposition; each Success
        // also checks whether a share was requested.
        viewModel.contentDetailLiveData.observe(viewLifecycleOwner) { detail.value = it; (it as? Result.Success)?.let { shareIfAsked(it.data) } }
        viewModel.commentsCountLiveData.observe(viewLifecycleOwner) { commentsCount.intValue = it }
        // Loads by the source's path; when the info, its source or its path is null, nothing is
        // requested.
        contentInfo?.source?.path?.let { viewModel.loadContentDetails(it) }
        contentId()?.let { viewModel.loadCommentsCount(it) }
    }

    /** The notification's share action (NotificationActionReceiver) asks once for the share sheet of the article it opens. */
    private fun shareIfAsked(content: ContentDetailEntity) {
        val prefs = PreferenceStore(requireContext())
        // Returns when the flag is false.
        if (!prefs.readBoolean("open_share_dialog")) return
        // Clears the flag before sharing, so later Success emissions (after a view recreation, for
        // instance) do not open the sheet again.
        prefs.storeBoolean("open_share_dialog", false)
        ShareHelper.shareArticle(requireContext(), content.url, content.title, R.string.str_share)
    }

    /** The id the comments are counted by: the content's id, or the address it was opened from. */
    private fun contentId(): String? = when (val source = contentInfo?.source) {
        is ContentSource.ContentSourceId -> source.id.toString()
        is ContentSource.ContentSourceUrl -> source.url
        // No source gives no id, so onViewCreated does not request a comment count.
        null -> null
    }

    @Composable
    private fun ContentDetail(content: ContentDetailEntity, commentsCount: Int) {
        // Built again on every recomposition, because nothing is remembered.
        val header = ContentHeaderMapper.buildHeader(requireContext(), content)
        val body = ContentBodyUiModelMapper.from(content.body, false)
        // Set to the content's URL only when no shared URL is present, so an earlier value is
        // kept.
        contentInfo?.sharedUrl = contentInfo?.sharedUrl ?: content.url
        Column(
            Modifier
                .fillMaxSize()
                .background(GalaxyTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            Text(header.title.orEmpty(), style = GalaxyTheme.typography.headlineTitle1, color = GalaxyTheme.colors.textPrimary)
            Spacer(Modifier.height(8.dp))
            Text(header.description.orEmpty(), style = GalaxyTheme.typography.headlineChapo, color = GalaxyTheme.colors.textPrimary)
            Spacer(Modifier.height(8.dp))
            // Null entries are dropped first, then blank ones: with no authors, a publish date
            // text and an empty edit date, only the publish date and the read time remain.
            listOfNotNull(header.authors?.authorsNames, header.publishDate, header.editDate, header.readTime)
                .filter { it.isNotBlank() }
                .forEach { Text(it, style = GalaxyTheme.typography.metadata1Regular, color = GalaxyTheme.colors.textSecondary) }
            Spacer(Modifier.height(16.dp))
            // The factory creates the WebView and its link client once; update reloads the body
            // HTML with no base URL each time it runs.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { WebView(it).apply { webViewClient = ContentLinkWebViewClient(this@ContentDetailFragment) } },
                update = { it.loadDataWithBaseURL(null, body.htmlContent.orEmpty(), "text/html", HtmlConstants.encoding, null) }
            )
            Spacer(Modifier.height(16.dp))
            Row {
                // The label follows isBookmarked; a click builds a Bookmark2 stamped with the
                // current time and the lowercased type name, and passes an empty callback.
                GalaxyButtons.Secondary(
                    text = stringResource(if (content.isBookmarked) R.string.content_bookmarked else R.string.content_bookmark),
                    sizes = GalaxyButtonsSizes.small(),
                    onClick = {
                        viewModel.onBookmarkClick(
                            Bookmark2(content.id, System.currentTimeMillis(), content.title, content.thumbnail?.url, content.type.name.lowercase(), content.url, true, content.isRead, null)
                        ) {}
                    }
                )
                Spacer(Modifier.padding(4.dp))
                // Records the share in tracking before opening the system share sheet.
                GalaxyButtons.Secondary(
                    text = stringResource(R.string.str_share),
                    sizes = GalaxyButtonsSizes.small(),
                    onClick = {
                        viewModel.trackShareClick()
                        ShareHelper.shareArticle(requireContext(), content.url, content.title, R.string.str_share)
                    }
                )
            }
            Spacer(Modifier.height(8.dp))
            // The count serves both to pick the plural form and as the format argument, so 1 uses
            // the singular form and other counts follow the locale's rules.
            GalaxyButtons.Primary(
                text = pluralStringResource(R.plurals.content_comments, commentsCount, commentsCount),
                onClick = { openComments() }
            )
        }
    }

    /**
     * Ignored unless the detail has loaded successfully.
     */
    override fun onContentIdSelected(contentId: Int) {
        val content = (detail.value as? Result.Success)?.data ?: return
        // A video of the article opens the content video screen.
        val showAds = (content as? ContentDetailEntity.Video)?.showAds ?: true
        // Takes the first media with this id; the four video kinds map to a video model and every
        // other kind gives null.
        val video = when (val media = content.medias.firstOrNull { it.mediaId == contentId }) {
            is MediaEntity.MediaVideo -> ContentVideoUiModelMapper.fromVideo(media, showAds, false)
            is MediaEntity.MediaVideoReplay -> ContentVideoUiModelMapper.fromVideoReplay(media, showAds, false)
            is MediaEntity.MediaDirectTV -> ContentVideoUiModelMapper.fromDirectTv(media, showAds, false)
            is MediaEntity.MediaLiveText -> ContentVideoUiModelMapper.fromLiveText(media, showAds, false)
            else -> null
        }
        // A video opens its own screen and stops here.
        if (video != null) return startActivity(ContentVideoActivity.createIntent(requireContext(), video))
        // Otherwise looks among slideshows for the same id; when none matches, nothing opens.
        val slideshow = content.medias.filterIsInstance<MediaEntity.MediaSlideShow>().firstOrNull { it.mediaId == contentId } ?: return
        (activity as? MainCallbacks)?.openSlideshow(Bundle().apply { putParcelable("slideshow_model", SlideshowMapper.toSlideshow(content, slideshow)) })
    }

    /**
     * Forwarded only when the activity implements MainCallbacks; otherwise it is dropped.
     */
    override fun onContentSelected(bundle: Bundle) {
        (activity as? MainCallbacks)?.onContentSelected(bundle)
    }

    /**
     * Same rule as onContentSelected: without MainCallbacks, the taxonomy is not opened.
     */
    override fun onTaxonomySelected(bundle: Bundle) {
        (activity as? MainCallbacks)?.openTaxonomy(bundle)
    }

    private fun openComments() {
        viewModel.trackVisibilityComments(true)
        // Passes the current content info and comment count, so the comments screen does not need
        // to load them first.
        val args = Bundle().apply { putParcelable("content_information", contentInfo); putInt("comments_count", commentsCount.intValue) }
        // Over the pager, in the container that holds it.
        val pager = requireParentFragment()
        // Replaces the pager in its own container through the pager's manager; the back-stack
        // entry lets Back return to the pager.
        pager.parentFragmentManager.beginTransaction().replace(pager.id, CommentsFragment.newInstance(args)).addToBackStack(null).commit()
    }
}
