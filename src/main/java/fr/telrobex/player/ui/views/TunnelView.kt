/*
 * A CoordinatorLayout that inflates a tunnel layout holding a RecyclerView, driven by a
 * BottomSheetBehavior, and a shadow view. It keeps its own SheetState, set by the bottom sheet
 * callback and by collapse(), to tell a drag that began collapsed from one that began open, and
 * reports this to a TunnelListener. Public methods query that state, scroll and resize the list,
 * and decide whether expansion is allowed. The lazy views resolve by id, so inflation in init must
 * come before bottomSheetBehavior is first read.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import decoration.SpaceBetweenItem
import tunnel.ScreenMode
import tunnel.TunnelAdapter
import device.DeviceUtils
import animation.AnimationUtils
import extensions.dimenPixelSize
import res.R
import java.lang.ref.WeakReference

class TunnelView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    enum class SheetState {
        EXPANDED,
        DRAGGING_FROM_TOP,
        DRAGGING_FROM_BOTTOM,
        COLLAPSED,
        COLLAPSING,
        EXPANDING
    }

    interface TunnelListener {
        fun onTunnelScroll(state: SheetState, bottomSheet: View, slideOffset: Float)
        fun onTunnelStartDragging()
        fun onTunnelExpanded(expandedByDrag: Boolean)
    }

    private val spaceBetweenItem by lazy {
        SpaceBetweenItem(WeakReference(context), R.dimen.ftv_player_tunnel_padding_between)
    }

    /**
     * Starts COLLAPSED; only the sheet callback and collapse() change it.
     */
    private var state = SheetState.COLLAPSED
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.ftv_player_tunnel_recycler_view) }
    private val shadowView by lazy { findViewById<View>(R.id.ftv_player_tunnel_shadow) }
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(recyclerView) }
    /**
     * Must be assigned before the sheet slides or changes state, since the callback reads it
     * without a check.
     */
    lateinit var listener: TunnelListener

    private val bottomSheetListener by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Forwards the current SheetState with the offset so the listener knows where the
                // drag began.
                listener.onTunnelScroll(state, bottomSheet, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        // A drag from COLLAPSED is an opening drag: the shadow fades in and the
                        // listener is told; any other state except EXPANDING is treated as a drag
                        // from the top.
                        if (state == SheetState.COLLAPSED) {
                            state = SheetState.DRAGGING_FROM_BOTTOM
                            AnimationUtils.fadeIn(shadowView)
                            listener.onTunnelStartDragging()
                        } else if (state != SheetState.EXPANDING) {
                            state = SheetState.DRAGGING_FROM_TOP
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // The previous state is read before it is replaced by EXPANDED
                        val expandedByDrag = when (state) {
                            SheetState.EXPANDING -> false
                            // Only a drag that began collapsed counts, e.g. COLLAPSED →
                            // DRAGGING_FROM_BOTTOM → EXPANDED reports true.
                            SheetState.DRAGGING_FROM_BOTTOM -> true
                            else -> false
                        }
                        state = SheetState.EXPANDED
                        listener.onTunnelExpanded(expandedByDrag)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Ending a drag from the bottom fades the whole view out, ending a drag
                        // from the top hides it at once, and after collapse() (COLLAPSING) neither
                        // applies; the shadow always fades.
                        if (state == SheetState.DRAGGING_FROM_BOTTOM) {
                            AnimationUtils.fadeOut(this@TunnelView)
                        }
                        if (state == SheetState.DRAGGING_FROM_TOP) {
                            this@TunnelView.visibility = View.INVISIBLE
                        }
                        state = SheetState.COLLAPSED
                        AnimationUtils.fadeOut(shadowView)
                    }
                }
            }
        }
    }

    /**
     * Null when the adapter is not a TunnelAdapter or it reports no selection.
     */
    private val selectedVideoPosition: Int?
        get() = (recyclerView.adapter as? TunnelAdapter)?.selectedPosition()

    init {
        LayoutInflater.from(context).inflate(R.layout.ftv_tunnel_view, this)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetListener)
    }

    fun collapse() {
        // Set before calling P0 so a later STATE_COLLAPSED callback sees COLLAPSING and skips the
        // fade-out and hide branches.
        state = SheetState.COLLAPSING
        bottomSheetBehavior.P0(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun collapseAnimated() {
        collapse()
        // Fades the view and shadow here because the COLLAPSING path of the callback fades only
        // the shadow.
        AnimationUtils.fadeOut(this)
        AnimationUtils.fadeOut(shadowView)
    }

    /**
     * Returns whether the view was hidden, which only happens while a drag from the top is in
     * progress.
     */
    fun hideIfDraggedFromTop(): Boolean {
        if (state == SheetState.DRAGGING_FROM_TOP) {
            visibility = INVISIBLE
            return true
        }
        return false
    }

    fun collapseIfDraggedFromBottom() {
        if (state == SheetState.DRAGGING_FROM_BOTTOM && visibility == INVISIBLE) {
            collapse()
        }
    }

    /**
     * COLLAPSING counts as collapsed, so scrollToPosition does not collapse a second time.
     */
    fun isCollapsed() = state == SheetState.COLLAPSING || state == SheetState.COLLAPSED

    fun isExpanded() = state == SheetState.EXPANDED

    fun refreshFullHeight() {
        recyclerView.updateLayoutParams {
            height = dimenPixelSize(R.dimen.ftv_player_tunnel_full_height)
        }
        val adapter = recyclerView.adapter
        // Detaching and reattaching the same adapter makes the RecyclerView drop and rebind its
        // items at the new height.
        recyclerView.adapter = null
        recyclerView.adapter = adapter
    }

    fun scrollToSelectedVideo() {
        selectedVideoPosition?.let {
            scrollToPosition(it)
        }
    }

    fun scrollToPosition(position: Int) {
        val nextCardOffset = resources.getDimensionPixelSize(R.dimen.ftv_player_tunnel_next_item_peek)
        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, nextCardOffset)

        // Scrolling also collapses the sheet unless it is already collapsed or collapsing.
        if (!isCollapsed()) {
            collapse()
        }
    }

    fun canExpand(radarEnable: Boolean, screenMode: ScreenMode): Boolean {
        // An adapter that is not a TunnelAdapter counts as not compact.
        val isCompact = (recyclerView.adapter as? TunnelAdapter)?.isCompact() ?: false
        // A compact tunnel only expands in fullscreen
        return if (isCompact) {
            ScreenMode.Fullscreen == screenMode
        } else {
            // E.g. not compact, radar off, not a tablet, not fullscreen gives false; any one of
            // the three gives true.
            radarEnable || DeviceUtils.isTablet(context) || ScreenMode.Fullscreen == screenMode
        }
    }

    fun applyHorizontalPadding(padding: Int) {
        // The added button padding applies on both sides, e.g. 16 plus a button padding of 8 gives
        // 24 left and right; top padding is zero.
        val horizontalPadding = padding + dimenPixelSize(R.dimen.ftv_player_button_padding)
        recyclerView.setPadding(
                horizontalPadding,
                0,
                horizontalPadding,
                resources.getDimensionPixelSize(R.dimen.ftv_player_tunnel_padding_bottom)
        )
        val selectedPosition = selectedVideoPosition
        // Only a selected first item is re-scrolled so it lines up with the new padding; this also
        // collapses the sheet if it is open.
        if (selectedPosition != null && selectedPosition == 0) {
            scrollToPosition(0)
        }
    }
}
