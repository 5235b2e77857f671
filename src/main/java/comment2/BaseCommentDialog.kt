/*
 * Shows a comment confirmation sheet from the add-comment layout. Cancel closes it. Continue hands
 * the dialog's arguments bundle to the hosting NavigationListener to post the comment, then closes
 * it. The bundle set by newInstance is the only data the dialog carries, and the dialog never
 * reads what is inside it.
 */
package comment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.AddCommentBottomSheetBinding
import base.BaseDialogFragment
import fr.telrobex.apps.info.R
import host.NavigationListener
import javax.inject.Inject

open class BaseCommentDialog : BaseDialogFragment() {

    companion object {
        val TAG: String = BaseCommentDialog::class.java.simpleName

        fun newInstance(bundle: Bundle) = BaseCommentDialog().apply {
            arguments = bundle
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: AddCommentBottomSheetBinding? = null

    /**
     * Resolved on the first continue click, so the host context must implement NavigationListener
     * or that click fails the cast.
     */
    private val navigationListener: NavigationListener by lazy {
        context as NavigationListener
    }

    override fun getTheme() = R.style.ShareCommentDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AddCommentBottomSheetBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }

        binding?.continueButton?.setOnClickListener {
            // With no arguments the button does nothing; otherwise the pending comment is cleared
            // before the bundle is posted and the dialog closed.
            arguments?.let {
                navigationListener.clearPendingComment()
                navigationListener.postComment(it)
                dismiss()
            }
        }
    }
}
