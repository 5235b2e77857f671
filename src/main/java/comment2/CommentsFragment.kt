/*
 * Shows a paged, pull-to-refresh list of comments for the content passed in the arguments, with a
 * toolbar count and empty, error and retry states. Loading starts in onViewCreated, and more pages
 * are requested as the list is scrolled to its end. Each result from the view model's live data
 * decides which state is shown. The isLoading flag is shared by the first load, refresh and
 * paging, so scrolling starts no page load while a request is pending, and every result clears it.
 * Tapping a comment's replies opens them through the host activity.
 */
package comment2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.Comment
import com.google.android.material.snackbar.Snackbar
import comments.ReplyClickHandler
import contentdetail.AbstractContentDetailFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.sourceIdOrNull
import host.BottomBarState
import host.NavigationListener
import app.result.Result
import javax.inject.Inject

class CommentsFragment : AbstractContentDetailFragment() {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read from the arguments in onCreate and used only for the first toolbar title; later titles
     * come from each successful result.
     */
    private var commentsCount: Int? = null

    /**
     * True while a request is pending; it blocks page loads from the scroll listener and is reset
     * after every result.
     */
    private var isLoading = false

    private val viewModel: CommentViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CommentViewModel::class.java]
    }
    private val adapter: CommentAdapter by lazy {
        CommentAdapter(ReplyClickHandler { comments ->
            openReplies(comments)
        })
    }

    companion object {

        fun newInstance(bundle: Bundle) = CommentsFragment().apply {
            arguments = bundle
        }
    }

    override fun initViews() {
        binding?.pullToRefreshLayout?.setOnRefreshListener {
            refresh()
        }
    }

    override fun setupRecyclerView() {
        super.setupRecyclerView()
        binding?.commentsRecyclerView?.addOnScrollListener(createScrollListener())
    }

    override fun setupObservers() {
        context?.let { context ->
            binding?.toolbarLayout?.toolbar?.apply {
                title = CommentTextFormatter.getToolbarTitle(
                    count = commentsCount,
                    context = context
                )

                setNavigationOnClickListener {
                    navigateBack()
                }
            }
        }
    }

    private fun createScrollListener() = object : RecyclerView.OnScrollListener() {
        // Called on every scroll step, so the isLoading check in loadNextPageIfNeeded keeps this
        // from firing repeated requests.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            loadNextPageIfNeeded()
        }
    }

    override fun createAdapter(): CommentAdapter = adapter

    override fun onContentShared() {
        viewModel.trackCommentClick()
    }

    override fun setupView() = hostListener?.setBottomBarState(BottomBarState.HIDE)

    private fun hideList() {
        setListVisible(isVisible = false)
    }

    private fun refresh() {
        setRefreshing(true)
        fetchContentComments()
    }

    /**
     * Requests comments only when the content info has a source id, converted with toInt.
     */
    private fun fetchContentComments() {
        contentInfo
            ?.let { it.sourceIdOrNull }
            ?.let {
                viewModel.loadComments(contentId = it.toInt())
            }
    }

    private fun loadNextPageIfNeeded() {
        val layoutManager: RecyclerView.LayoutManager = binding?.commentsRecyclerView?.layoutManager ?: return
        if (isLoading.not()) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            // GridLayoutManager extends LinearLayoutManager, so both branches use the same lookup;
            // the list must use one of these two.
            val firstVisibleItemPosition =
                if (layoutManager is GridLayoutManager) layoutManager.findFirstVisibleItemPosition() else (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // The end is reached when the first visible position plus the visible count covers
            // every item: first 10, 6 visible and 16 total gives 16 >= 16, so the next page loads.
            val recyclerViewIsOnTheEnd = (firstVisibleItemPosition + visibleItemCount) >= totalItemCount
            if (recyclerViewIsOnTheEnd) {
                contentInfo
                    ?.let { it.sourceIdOrNull }
                    ?.let {
                        // Set before the request so later scroll events skip loading until the
                        // observer clears it.
                        isLoading = true
                        viewModel.loadNextComments(it.toInt())
                    }
            }
        }
    }

    private fun setRefreshing(isRefresh: Boolean) {
        // A refresh counts as a pending load, and ending one re-enables paging.
        isLoading = isRefresh
        binding?.pullToRefreshLayout?.isRefreshing = isRefresh
    }

    private fun showComments(comments: List<Comment>) {
        if (comments.isEmpty()) {
            showEmptyState()
        } else {
            setListVisible(isVisible = true)
            val commentsUiList = CommentUiMapper.toUiModels(comments)

            // The list jumps back to the top only after a pull-to-refresh, once the new list is
            // committed. The spinner is still on here because the observer clears it after this
            // call.
            if (binding?.pullToRefreshLayout?.isRefreshing == true) {
                adapter.submitList(commentsUiList) {
                    binding?.commentsRecyclerView?.scrollToPosition(0)
                }
            } else {
                adapter.submitList(commentsUiList)
            }
        }
    }

    private fun showEmptyState() {
        val binding = binding
        // The no-comments text replaces the list only when the view model holds no comments, so an
        // empty response leaves comments already loaded on screen.
        if (binding != null && viewModel.comments.isEmpty()) {
            hideList()
            binding.emptyStateNoComment.text = resources.getString(R.string.comment_none)
            binding.retryBtn.visibility = View.GONE
        }
    }


    private fun showError() {
        val binding = binding ?: return
        if (binding.pullToRefreshLayout.isRefreshing.not() && viewModel.comments.isNotEmpty()) {
            // comments are already shown: keep them and offer a retry
            val message = getString(R.string.comment_error_unknown_retry)
            val btnMessage = getString(R.string.retry_message)

            hostInterface?.showSnackbar(
                Snackbar.LENGTH_INDEFINITE,
                message, btnMessage
            ) {
                refresh()
            }
        } else {
            // During a pull-to-refresh, or with nothing loaded, the list is replaced by the error
            // text with a visible retry button.
            hideList()
            binding.emptyStateNoComment.text =
                resources.getString(R.string.comment_error_unknown_retry)
            binding.retryBtn.visibility = View.VISIBLE
        }
    }

    private fun setupRetry() {
        binding?.retryBtn?.setOnClickListener { refresh() }
    }

    private fun setListVisible(isVisible: Boolean) {
        val binding = binding ?: return
        if (isVisible) {
            binding.commentsRecyclerView.visibility = View.VISIBLE
            binding.emptyStateNoComment.visibility = View.GONE
        } else {
            binding.commentsRecyclerView.visibility = View.GONE
            binding.emptyStateNoComment.visibility = View.VISIBLE
        }
        // Retry is hidden in both cases; showError turns it back on after calling this.
        binding.retryBtn.visibility = View.GONE
    }

    private fun observeState() {
        viewModel.commentsLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> {
                    // The list shown is the view model's accumulated comments, not the result
                    // payload; only the count comes from the result.
                    updateTitle(result.data.commentCount)
                    showComments(viewModel.comments)
                }

                is Result.Error -> {
                    showError()
                }

                else -> {
                    showEmptyState()
                }
            }
            // Runs after every emission, so the spinner stops and paging is re-enabled whatever
            // the outcome.
            setRefreshing(false)
        }
    }

    private fun openReplies(repliesList: List<Comment>) {
        val replyArguments = Bundle().apply {
            contentInfo?.let {
                putParcelable(
                    "content_information",
                    it
                )
            }
            // The replies are copied into an ArrayList because the bundle needs one; the content
            // info is left out when absent.
            putParcelableArrayList("comments_replies", ArrayList<Comment>(repliesList))
        }
        (activity as? NavigationListener)?.openCommentReplies(replyArguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
           contentInfo = it.getParcelable<ContentInfo>("content_information")
           // getInt gives 0 when the key is missing, so commentsCount is then 0 rather than null.
           commentsCount = it.getInt("comments_count")
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRetry()
        observeState()
        // Marks the first load as pending before it is requested, so scroll events during layout
        // do not also request a next page.
        isLoading = true
        fetchContentComments()
    }

    private fun updateTitle(commentsCount: Int) {
        binding?.toolbarLayout?.toolbar?.apply {
            title = CommentTextFormatter.getToolbarTitle(
                count = commentsCount,
                context = requireContext()
            )
        }
    }
}
