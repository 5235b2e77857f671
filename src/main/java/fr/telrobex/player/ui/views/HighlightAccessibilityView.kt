/*
 * Shows, on tablets only, a button counting the highlights and a toggleable list of their labels.
 * setHighlights stores the list and re-runs updateVisibility, which hides both views when the
 * device is not a tablet or the list is null or empty, and otherwise refills the adapter and sets
 * up the button. Picking a list item reports its highlightedAt date to the listener and closes the
 * list.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.constraintlayout.widget.ConstraintLayout
import app.player.resources.PlayerLayoutIds
import app.resources5.ResourceIds as PlayerPluralIds
import app.player.resources.PlayerViewIds
import app.player.resources.StringResources
import app.player.util.DeviceCapabilities
import app.player.util.HighlightHelper
import fr.telrobex.player.webservice.model.highlights.Highlight
import java.util.Date

/**
 * View showing highlights in a list, for accessibility tools on tablets
 */
internal class HighlightAccessibilityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var highlights: List<Highlight>? = null
    private lateinit var highlightButton: Button
    private lateinit var highlightListView: ListView
    private lateinit var listAdapter: ArrayAdapter<String>
    internal lateinit var seekbar: TimeshiftSeekbar
    /**
     * Must be assigned before a list item is clicked, since the click handler calls it.
     */
    internal lateinit var listener: HighlightListener


    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(PlayerLayoutIds.ftv_player_highlight_accessibility_view, this)
        highlightButton = findViewById(PlayerViewIds.ftv_player_highlight_accessibility_button)
        highlightListView = findViewById(PlayerViewIds.ftv_player_highlight_accessibility_list)
        highlightListView.run {
            // Makes accessibility traversal reach the list after the button.
            highlightListView.setAccessibilityTraversalAfter(highlightButton.id)
            // The position indexes highlights directly, which holds because the adapter's labels
            // are built from that list in the same order.
            setOnItemClickListener { _, _, position, _ ->
                highlights?.get(position)?.let {
                    listener.onHighlightSelected(it.highlightedAt)
                    toggleList()
                }
            }
            listAdapter = ArrayAdapter(this@HighlightAccessibilityView.context, PlayerLayoutIds.item_ftv_player_highlight_accessibility, ArrayList<String>())
            this.adapter = listAdapter
        }
        updateVisibility()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Re-run so the tablet check is read again after a configuration change.
        updateVisibility()
    }

    private fun updateVisibility() {
        if (!DeviceCapabilities.isTablet(context) || highlights.isNullOrEmpty()) {
            highlightButton.visibility = View.GONE
            highlightListView.visibility = View.GONE
        } else {
            updateAdapter()
            highlightButton.run {
                visibility = View.VISIBLE
                // The text comes from the plural resource for the current count, and the click
                // listener is set again on each call.
                text = HighlightHelper.formatCount(highlights?.size ?: 0, this@HighlightAccessibilityView.context, PlayerPluralIds.ftv_player_highlight_plurals)
                setOnClickListener { toggleList() }
            }
        }
    }

    private fun updateAdapter() {
        // A null list yields an empty one, so the adapter is cleared without adding items.
        val highlightLabels =
            highlights?.map { highlight ->
                HighlightHelper.getLabel(highlight)
            }?.toMutableList() ?: ArrayList()
        listAdapter.clear()
        listAdapter.addAll(highlightLabels)
    }

    private fun toggleList() {
        if (highlightListView.visibility == View.VISIBLE) {
            // Closing restores the count text as the description, and opening switches it to the
            // close-list string, so screen readers announce what the next tap does.
            highlightButton.contentDescription = highlightButton.text
            highlightListView.visibility = GONE
        } else {
            highlightButton.contentDescription = context.getString(StringResources.ftv_player_highlight_close_list_contentdescription)
            highlightListView.visibility = View.VISIBLE
        }
    }


    fun setHighlights(highlights: List<Highlight>?) {
        this.highlights = highlights
        updateVisibility()
    }

    interface HighlightListener {
        /**
         * When highlight has been selected by user
         */
        fun onHighlightSelected(date: Date?)
    }
}
