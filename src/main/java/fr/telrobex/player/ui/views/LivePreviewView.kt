/*
 * A vertical strip with an image, a title and a subtitle that follows the timeshift seekbar thumb
 * and previews the broadcast at the pointed position. preloadImages stores the broadcast list and
 * a reference timestamp and warms Picasso's cache for each image. postPositionUpdate queues
 * updatePreviewPosition, which slides the three children horizontally, then looks up the broadcast
 * for the progress and either binds it or makes the whole view transparent. hide and
 * markVisibilityPending set a flag so that the next position update makes the view visible again,
 * while hideAndClearPending drops that flag. The public seekbar must be assigned before any posted
 * update runs.
 */
package fr.telrobex.player.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import fr.telrobex.player.webservice.model.gateway.BroadcastTime
import app.player.resources.PlayerDrawableIds
import app.player.resources.PlayerLayoutIds
import app.player.resources.PlayerResources
import app.player.resources.PlayerViewIds
import player.ui.TitleFormatter
import app.player.util.DeviceCapabilities
import app.player.util.SeekBarThumbPositioner
import app.player.util.TimeshiftHelper
import com.squareup.picasso.Picasso

internal class LivePreviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var imageView: ShapeableImageView
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    /**
     * Assigned from outside this class and read by every position update; an update that runs
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var seekbar: TimeshiftSeekbar
    /**
     * Holds the broadcast list and timestamp from preloadImages; they stay empty and zero until it
     * is called.
     */
    private var broadcastTimes: List<BroadcastTime> = emptyList()
    private var timestamp: Long = 0
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0
    /**
     * Zero on tablets, otherwise the controller's horizontal space; it is passed on as the
     * seekbar's left margin.
     */
    private var horizontalSpace = 0
    /**
     * Set by hide and markVisibilityPending, and consumed by the next updatePreviewPosition, which
     * turns the view VISIBLE.
     */
    private var visibilityPending = false

    init {
        initViews()
    }

    /**
     * Unlike hideAndClearPending, this leaves the flag set, so the view reappears on the next
     * position update.
     */
    fun hide() {
        visibility = View.GONE
        visibilityPending = true
    }

    /**
     * Inflates into this layout, so the children become direct children; reset removes the old
     * ones first, because a second inflation would add duplicates and findViewById would keep
     * returning the first set.
     */
    fun initViews() {
        LayoutInflater.from(context)
            .inflate(PlayerLayoutIds.ftv_player_live_preview_view, this)
        orientation = VERTICAL
        gravity = Gravity.START
        imageView = findViewById(PlayerViewIds.ftv_player_live_preview_image)
        titleView = findViewById(PlayerViewIds.ftv_player_live_preview_title)
        subtitleView = findViewById(PlayerViewIds.ftv_player_live_preview_subtitle)
        horizontalSpace = if (DeviceCapabilities.isTablet(context.applicationContext)
        ) 0
        else resources.getDimensionPixelSize(PlayerResources.ftv_player_controller_horizontal_space)
        imageWidth = resources.getDimensionPixelSize(PlayerResources.ftv_player_live_preview_image_width)
        imageHeight = resources.getDimensionPixelSize(PlayerResources.ftv_player_live_preview_image_height)
    }

    /**
     * Marks visibility as pending.
     */
    fun markVisibilityPending() {
        visibilityPending = true
    }

    /**
     * Hides the view and clears the pending visibility flag.
     */
    fun hideAndClearPending() {
        visibilityPending = false
        visibility = View.GONE
    }

    /**
     * Removes all child views and reinitializes the view hierarchy.
     */
    fun reset() {
        removeAllViews()
        initViews()
    }

    /**
     * Posts the position update to the view’s message queue,
     * so it runs on the main thread once any pending operations are done.
     */
    fun postPositionUpdate(x: Int, y: Int): Boolean {
        // Returns the result of View.post, which is false when the runnable could not be queued.
        return post { updatePreviewPosition(this, x, y) }
    }

    fun preloadImages(broadcastTime: List<BroadcastTime>, timestamp: Long) {
        this.broadcastTimes = broadcastTime
        this.timestamp = timestamp
        // fetch() downloads each image at the preview size into Picasso's cache without a target,
        // ahead of bindBroadcast.
        broadcastTime.forEach { time ->
            Picasso.get()
                .load(time.imageUrl)
                .resize(imageWidth, imageHeight)
                .fetch()
        }
    }

    fun bindBroadcast(time: BroadcastTime) {
        Picasso.get()
            .load(time.imageUrl)
            .placeholder(PlayerDrawableIds.ftv_player_tile_placeholder)
            .fit()
            .centerCrop()
            .into(imageView)

        val titles = TitleFormatter.buildTitles(time)
        titleView.text = titles.title
        subtitleView.text = titles.subtitle
    }

    /**
     * Updates the position, content and visibility of the preview for the given seekbar values.
     */
    private fun updatePreviewPosition(view: LivePreviewView, x: Int, y: Int) {
        if (view.visibilityPending) {
            view.visibility = View.VISIBLE
            view.visibilityPending = false
        }
        val timeshiftHelper = TimeshiftHelper
        val thumbPositionX = timeshiftHelper.seekBarPositionToX(view.seekbar, x)
        // The offset comes from the thumb X, the image width, the left margin, progress x out of
        // max y, and the view width.
        val translationX = SeekBarThumbPositioner.calculateThumbPosition(
            positionPourXMaisSansGestion = thumbPositionX,
            seekBar = view.seekbar,
            thumbWidthInPixels = view.imageWidth,
            seekBarLeftMarginInPixels = view.horizontalSpace,
            progress = x,
            max = y,
            fromWidth = view.width
        )

        // The same offset goes to all three children so the image and the texts stay left-aligned
        // with each other.
        view.imageView.translationX = translationX
        view.titleView.translationX = translationX
        view.subtitleView.translationX = translationX

        val currentTime = timeshiftHelper.findBroadcastAt(view.broadcastTimes, x, y, null, view.timestamp)
        // When no broadcast covers the position, alpha 0 keeps the view laid out but unseen, and
        // its previous content is left as it was.
        if (currentTime == null) {
            view.alpha = 0f
        } else {
            view.alpha = 1f
            bindBroadcast(currentTime)
        }
    }
}
