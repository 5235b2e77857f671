/*
 * Shows a read-only comment thread. onCreate reads the content info and the comments from the
 * arguments. onViewCreated maps the comments to UI models and submits them to the adapter.
 * Pull-to-refresh is turned off, and the toolbar gets a fixed title with a back-navigation click.
 */
package comments

import android.os.Bundle
import android.view.View
import app.comments.Comment
import comment2.CommentUiMapper
import contentdetail.AbstractContentDetailFragment
import fr.telrobex.apps.info.R
import fr.telrobex.apps.info.presentation.navigation.ContentInfo

class CommentFragment : AbstractContentDetailFragment() {
    /**
     * Lazy, so every createAdapter call returns one shared instance, and the list submitted later
     * reaches that same adapter.
     */
    private val adapterLazy = lazy { CommentAdapter() }
    private var comments: List<Comment>? = null

    companion object {
        fun newInstance(bundle: Bundle): CommentFragment {
            return CommentFragment().apply { arguments = bundle }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // These keys must match those in the bundle handed to newInstance.
            contentInfo = it.getParcelable<ContentInfo>("content_information")
            comments = it.getParcelableArrayList("comments_replies")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate, so comments have already been read from the arguments.
        submitComments()
    }

    override fun initViews() {
        binding?.pullToRefreshLayout?.isEnabled = false
    }

    override fun setupObservers() {
        // With no attached context, the toolbar is left untouched.
        context?.let { ctx ->
            binding?.toolbarLayout?.toolbar?.run {
                title = ctx.resources.getString(R.string.conversation)
                setNavigationOnClickListener { onNavigationClick(it) }
            }
        }
    }

    override fun onContentShared() {
        // Nothing to do here
    }

    private fun onNavigationClick(v: View?) {
        navigateBack()
    }

    override fun createAdapter(): CommentAdapter {
        return adapterLazy.value
    }

    fun submitComments() {
        // A null or empty list submits nothing, and the adapter keeps whatever it held before.
        comments
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val uiModels = CommentUiMapper.toUiModels(it)
                createAdapter().submitList(uiModels)
            }
    }
}
