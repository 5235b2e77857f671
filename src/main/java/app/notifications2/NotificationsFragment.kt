/*
 * Shows a paged, pull-to-refresh list of notifications fed by a view model, with a side list of
 * dates on tablets and a single date header on phones. LiveData results from the view model drive
 * the screen's states: content, spinner, error or snackbar. Item clicks mark an item read and open
 * it, with the whole list's contents passed along in a Bundle. Scrolling updates the shown date
 * and asks for the next page near the end of the list. Push opt-in changes arrive through EventBus
 * only between onResume and onPause.
 */
package app.notifications2

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.data.entity.DateNotification
import fr.telrobex.apps.info.data.entity.NotificationEntity
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import app.core.BaseFragment
import app.snackbar.ScreenUtils
import app.content.ContentEntity
import app.notifications3.NotificationListItem
import app.notifications3.NotificationMapper
import app.bookmarks.ItemClickDispatcher
import app.ui.clicks.ContentClickListener
import app.ui.binding.NotificationsBinding
import presentation.notifications.adapter.DateNotificationAdapter
import presentation.notifications.adapter.NotificationAdapter
import notifications.DateNotificationListener
import app.result.Result
import host.BottomBarState
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationsFragment : BaseFragment() {

  /**
   * Must be injected before the first access to viewModel, because the lazy initializer reads it.
   */
  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  private var binding: NotificationsBinding? = null

  /**
   * Created on first use and kept on the fragment, so it survives view recreation. A content click
   * marks the item read and redraws its row before navigating.
   */
  private val notificationsAdapter: NotificationAdapter by lazy {
    NotificationAdapter(ContentClickListener { position, content ->
          markItemRead(position, content)
          openContent(content)
        },
        ItemClickDispatcher { position, content ->
          bookmarkItem(
              position, content)
        })
  }

  /**
   * Tapping a date in the side list scrolls the main list to that date.
   */
  private val dateAdapter: DateNotificationAdapter by lazy {
    DateNotificationAdapter(DateNotificationListener { this.scrollToDate(it) })
  }

  /**
   * Scoped to this fragment, so the same instance is returned across view recreation while the
   * fragment lives.
   */
  private val viewModel: NotificationsViewModel by lazy {
    ViewModelProvider(
        this,
        viewModelFactory)[NotificationsViewModel::class.java]
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the fragment. It is
   * used only for the delayed pull-to-refresh.
   */
  private val handler = Handler()

  /**
   * Kept in a field so the same instance can be passed to removeOnScrollChangedListener.
   */
  private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onListScrolled() }

  override fun setupView() = hostListener?.setState(BottomBarState.HIDE)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = NotificationsBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Views are not held past onDestroyView, which is why every view access goes through binding?.
    // The view has left the window by now, so the listener is removed from the window's observer,
    // which holds it.
    activity?.window?.decorView?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
    binding = null
  }

  override fun onViewCreated(
    view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupRecyclerViews()
    setupScrollListener()
    setupPullToRefresh()
    setupToolbar()
    setupRetryButton()

    observeLoadState()
    observeNotifications()
    observeEmptyState()
    observeBookmarkErrors()

    binding?.errorNetworkView?.retryButton?.setOnClickListener { onRetryClick(it) }
    // The first load passes false, while retry and pull-to-refresh use the default of true.
    refreshNotifications(false)
  }

  private fun onRetryClick(view: View) {
    refreshNotifications()
  }

  private fun onCloseClick(view: View) = closeScreen()

  private fun onNavigationClick(view: View) = goBack()

  /**
   * Runs on every scroll change. It derives the date header from the first visible row and
   * triggers paging.
   */
  private fun onListScrolled() {
    val recyclerView = binding?.recyclerViewBinding?.recyclerView ?: return
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
    val currentFirstVisible = layoutManager.findFirstVisibleItemPosition()
    val items = notificationsAdapter.currentList
    val currentItem = items.getOrNull(currentFirstVisible)
    // Only notification rows carry a day name; other row types leave the header unchanged.
    if (currentItem is NotificationListItem.NotificationItem) {
      currentItem.notification.dayName?.let { dayName -> showDateHeader(DateNotification(dayName, dayName)) }
    }
    // Load the next page when the list is close to its end.
    if (currentFirstVisible >= layoutManager.itemCount - 6) {
      val swipe = binding?.swipeRefreshLayout
      if (swipe != null && !swipe.isRefreshing) {
        context?.let { viewModel.requestNotifications(false, it) }
      }
    }
  }

  /**
   * Waits 1000 ms before reloading; the spinner stays up from the swipe until a result hides it.
   */
  private fun onRefresh() = handler.postDelayed({ refreshDelayed() }, 1000)

  private fun refreshDelayed() = refreshNotifications()

  private fun setupPullToRefresh() { binding?.swipeRefreshLayout?.setOnRefreshListener { onRefresh() } }

  private fun setupToolbar() {
    binding?.toolbarBinding?.toolbar?.apply {
      title = resources.getString(R.string.alerts_title)
      setNavigationOnClickListener { onNavigationClick(it) }
    }
  }

  /**
   * A tap on the opt-in header cell closes the screen.
   */
  private fun setupRetryButton() { binding?.optinHeader?.headerCellActivateOptin?.setOnClickListener { onCloseClick(it) } }

  private fun setupScrollListener() {
    binding?.recyclerViewBinding?.recyclerView?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
  }

  private fun setupRecyclerViews() {
    binding?.recyclerViewBinding?.recyclerView?.apply {
      layoutManager = LinearLayoutManager(activity)
      adapter = notificationsAdapter
    }

    if (ScreenUtils.isTablet()) {
      binding?.dateRecyclerView?.apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = dateAdapter
      }
    }
  }

  /**
   * Returns null and does nothing when the fragment has no context.
   */
  fun refreshNotifications(refresh: Boolean = true) = context?.let { viewModel.requestNotifications(refresh, it) }

  private fun observeLoadState() {
    viewModel.notificationsState.observe(viewLifecycleOwner) { result ->
      when (result) {
        is Result.Success -> submitList(result.data)
        is Result.Error -> showError()
        is Result.Loading -> showLoading()
        else -> {}
      }
    }
  }

  private fun observeNotifications() {
    viewModel.dateNotifications.observe(viewLifecycleOwner) { notifications ->
      dateAdapter.selectedDate = "aujourd'hui"
      dateAdapter.submitList(DateItemMapper.toItems(notifications))
    }
  }

  private fun observeEmptyState() { viewModel.pushEnabled.observe(viewLifecycleOwner) { enabled -> setEmptyViewVisible(enabled) } }

  private fun observeBookmarkErrors() {
    viewModel.bookmarkState.observe(viewLifecycleOwner) { result ->
      if (result is Result.Error &&
          result.error?.message == "cannot perform bookmark operation because limit exceeded") {
        hostInterface?.showSnackbar(
            Snackbar.LENGTH_INDEFINITE,
            getString(R.string.snack_bar_bookmark_text_fail),
            getString(R.string.close))
      }
    }
  }

  /**
   * A null content is ignored. The callback writes the new bookmark flag into the entity itself
   * and redraws that row; a confirmation shows only when the item became bookmarked.
   */
  private fun bookmarkItem(position: Int, content: ContentEntity?) { content ?: return
    viewModel.onBookmarkClick(content) { bookmarked ->
      content.isBookmarked = bookmarked
      notificationsAdapter.notifyItemChanged(position)
      if (bookmarked) {
        hostInterface?.showBookmarkAdded()
      }
    } }

  private fun markItemRead(position: Int, content: ContentEntity) {
    content.setRead(true)
    notificationsAdapter.notifyItemChanged(position)
  }

  private fun openContent(content: ContentEntity) {
    val target = ContentRoute.ContentItemTarget(content)
    val contentInfo = ContentInfoMapper.fromTarget(target)
    navigateToContent(contentInfo, viewModel.notifications)
  }

  private fun navigateToContent(contentInfo: ContentInfo, notifications: List<NotificationEntity>?) = forwardBundle(buildArguments(contentInfo, notifications))

  private fun forwardBundle(bundle: Bundle) = hostActivity?.onContentSelected(bundle)

  /**
   * Highlights the chosen date, then puts the matching row at the top with zero offset.
   * requireContext throws if the fragment is detached.
   */
  private fun scrollToDate(dateNotification: DateNotification) { dateAdapter.selectedDate = dateNotification.creationDate
    dateAdapter.notifyDataSetChanged()
    val position = viewModel.indexOfDate(requireContext(), dateNotification)
    (binding?.recyclerViewBinding?.recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
  }

  /**
   * The selected item goes under "content_information", and every content pulled from the
   * notifications goes under "contents". A null list becomes an empty one.
   */
  private fun buildArguments(contentInfo: ContentInfo, notifications: List<NotificationEntity>?): Bundle = Bundle().apply {
    putParcelable("content_information", contentInfo)
    val contents = viewModel.extractContents(notifications.orEmpty())
    putParcelableArrayList("contents", ContentMapper.toContentInfos(contents))
  }

  /**
   * On tablets the date is shown as the selection in the side list; on phones it fills the header
   * above the list and makes it visible.
   */
  private fun showDateHeader(notification: DateNotification) {
    if (ScreenUtils.isTablet()) {
      dateAdapter.selectedDate = notification.creationDate
      dateAdapter.notifyDataSetChanged()
    } else {
      binding?.dateHeader?.let {
        it.root.visibility = View.VISIBLE
        it.headerCellTextDate.text = notification.creationDate
      }
    }
  }

  /**
   * A null list leaves the adapter untouched but still switches to the content view and hides the
   * spinner.
   */
  private fun submitList(notifications: List<NotificationEntity>?) {
    showContent()
    notifications?.let {
      notificationsAdapter.submitList(NotificationMapper.toNotificationItems(it))
      // The header is set from the first notification only when the adapter's item count equals
      // the size of its notifications property.
      if (notificationsAdapter.itemCount == notificationsAdapter.notifications.size) {
        it.firstOrNull()?.dayName?.let { dayName -> showDateHeader(DateNotification(dayName, dayName)) }
      }
    }
    hideLoading()
  }

  private fun showContent() {
    hideLoading()
    // The error view is hidden only when the list was not already visible.
    if (binding?.recyclerViewBinding?.recyclerView?.visibility != View.VISIBLE) {
      binding?.recyclerViewBinding?.recyclerView?.visibility = View.VISIBLE
      binding?.errorNetworkView?.root?.visibility = View.GONE
    }
  }

  private fun showError() {
    hideLoading()
    // Under this same count check, the full-screen error replaces the list. Otherwise the list
    // stays and an indefinite snackbar offers a retry that requests without the refresh flag.
    if (notificationsAdapter.itemCount == notificationsAdapter.notifications.size) {
      binding?.recyclerViewBinding?.recyclerView?.visibility = View.GONE
      binding?.errorNetworkView?.root?.visibility = View.VISIBLE
    } else {
      hostInterface?.showSnackbar(
          Snackbar.LENGTH_INDEFINITE,
          getString(R.string.error_unknown_retry),
          getString(R.string.retry_message),
          {
            context?.let {
              viewModel.requestNotifications(
                  false, it)
            }
          })
    }
  }

  private fun showLoading() { setRefreshing(true) }

  private fun hideLoading() { setRefreshing(false) }

  private fun setRefreshing(refreshing: Boolean) { binding?.swipeRefreshLayout?.isRefreshing = refreshing }

  /**
   * The flag is inverted: the opt-in header shows when push is disabled, so enabled=true hides it.
   */
  private fun setEmptyViewVisible(visible: Boolean) { binding?.optinHeader?.root?.visibility = if (!visible) View.VISIBLE else View.GONE }

  /**
   * Delivered on the main thread, and only while registered between onResume and onPause.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(notificationEvent: DateNotificationEvent) { viewModel.updatePushEnabled(notificationEvent.enabled) }

  override fun onPause() {
    super.onPause()
    EventBus.getDefault().unregister(this)
  }

  override fun onResume() {
    super.onResume()
    EventBus.getDefault().register(this)
  }

  companion object {

    fun create(): NotificationsFragment = NotificationsFragment()
  }
}
