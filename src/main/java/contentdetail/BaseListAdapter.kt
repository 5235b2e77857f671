package contentdetail

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import comment2.CommentUiModel

/**
 * The comment lists' adapter: items are compared with [ContentDiffCallback].
 */
abstract class BaseListAdapter : ListAdapter<CommentUiModel, RecyclerView.ViewHolder>(ContentDiffCallback())
