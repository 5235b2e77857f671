/*
 * Base fragment for a comments screen. It inflates the comments layout; onViewCreated then calls
 * initViews, setupObservers and setupRecyclerView in that order and wires the comment button to
 * sharing. Sharing appends #comments to the content's shared URL, wraps the result as an
 * external-URL ContentInfo and shows it in a dialog on tablets or a bottom sheet on phones. With
 * no URL it shows an error snackbar instead. The binding exists only between onCreateView and
 * onDestroyView, and setupView hides the host's bottom bar.
 */
package contentdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BaseFragment
import app.snackbar.ScreenUtils
import app.ui.binding.CommentsFragmentBinding
import com.google.android.material.snackbar.Snackbar
import comment2.BaseCommentDialog
import comment2.CommentDividerDecoration
import comment2.CommentSheetDialog
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfo
import fr.telrobex.apps.info.presentation.navigation.ContentInfoMapper
import fr.telrobex.apps.info.presentation.navigation.ContentRoute
import host.BottomBarState

abstract class AbstractContentDetailFragment : BaseFragment() {

    companion object

    /**
     * Null outside the view lifecycle, so code that runs after onDestroyView must check it.
     */
    var binding: CommentsFragmentBinding? = null
        private set

    /**
     * Must be set before sharing, because shareContent reads its sharedUrl and falls back to the
     * error snackbar when either is null.
     */
    var contentInfo: ContentInfo? = null

    abstract fun initViews()
    abstract fun setupObservers()
    abstract fun createAdapter(): BaseListAdapter
    abstract fun onContentShared()

    open fun setupRecyclerView() {
        binding?.commentsRecyclerView?.let { recyclerView ->
            recyclerView.adapter = createAdapter()
            recyclerView.setHasFixedSize(true)
            // This runs once per onViewCreated, so each newly created view gets exactly one
            // divider decoration.
            recyclerView.addItemDecoration(CommentDividerDecoration(recyclerView.context))
        }
    }

    fun navigateBack(): Unit? {
        return activity?.onBackPressed()
    }

    fun shareContent() {
        contentInfo?.sharedUrl?.let { url ->
            val finalUrl = "$url#comments"
            val content = ContentInfoMapper.fromTarget(ContentRoute.ExternalUrl(finalUrl))
            val args = Bundle().apply {
                putParcelable("content_information", content)
            }
            showShareSheet(args)
        } ?: run {
            // An indefinite snackbar stays on screen until its close action is pressed.
            val message = getString(R.string.error_loading_data_message)
            val action = getString(R.string.close)
            hostInterface?.showSnackbar(Snackbar.LENGTH_INDEFINITE, message, action)
        }
    }

    fun showShareSheet(args: Bundle) {
        if (ScreenUtils.isTablet()) {
            activity?.supportFragmentManager?.let { fragmentManager ->
                BaseCommentDialog.newInstance(args).apply {
                    show(fragmentManager, BaseCommentDialog.TAG)
                }
            }
        } else {
            activity?.supportFragmentManager?.let { fragmentManager ->
                CommentSheetDialog.newInstance(args).show(fragmentManager, BaseCommentDialog.TAG)
            }
        }
    }

    protected fun onShareClick(view: View) {
        shareContent()
        // onContentShared runs even when shareContent showed the error snackbar instead of a
        // sheet.
        onContentShared()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CommentsFragmentBinding.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupObservers()
        setupRecyclerView()
        binding?.commentBtn?.setOnClickListener(::onShareClick)
    }

    override fun setupView(): Unit? {
        return hostListener?.setState(BottomBarState.HIDE)
    }
}
