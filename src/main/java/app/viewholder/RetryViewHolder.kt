/*
 * Shows a network error row whose retry button calls a RetryAction supplied by the caller.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.RetryAction
import app.ui.binding.ErrorNetworkSearchBinding

/**
 * ViewHolder that displays a retry button.
 * @param binding the binding to use
 */
class RetryViewHolder(private val binding: ErrorNetworkSearchBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call replaces the button's click listener, so rebinding a recycled holder leaves only
     * the latest RetryAction active.
     */
    fun bindRetryListener(retryClickListener: RetryAction) {
        binding.retryButton.setOnClickListener { view -> onRetryClick(retryClickListener, view) }
    }

    companion object {

        fun create(parent: ViewGroup): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ErrorNetworkSearchBinding.inflate(inflater, parent, false)
            return RetryViewHolder(binding)
        }

        /**
         * The clicked view is ignored; the click only forwards to retry().
         */
        private fun onRetryClick(retryClickListener: RetryAction, view: View) {
            retryClickListener.retry()
        }
    }
}
