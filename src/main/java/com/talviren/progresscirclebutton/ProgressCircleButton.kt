/*
 * Builds the concrete button around a plain ImageView: the constructor inflates the layout, binds
 * the circle and loading views, then feeds the styled attributes through the base setters. The
 * three background overrides pick which colour tints the circle view from the loading flag,
 * progress enabled and progress value. setSize needs layout params, so the requested size is
 * stored and reapplied on attach.
 */
package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.core.view.ViewCompat
import fr.telrobex.apps.info.R.id as ViewIds
import fr.telrobex.apps.info.R.layout as LayoutIds
import fr.telrobex.apps.info.R.styleable as StyleableIds
import imagetype.ImageTypes

/**
 * A subclass of [AbstractProgressCircleButton] using an [ImageView]
 * as "circle view".
 */
open class ProgressCircleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractProgressCircleButton<ImageView>(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The default play image type, used when none is set in the attributes.
         */
        private val defaultPlayType = AbstractProgressCircleButton.playImageType

        /**
         * The default pause image type.
         */
        private val defaultPauseType = AbstractProgressCircleButton.pauseImageType

        /**
         * The default stop image type.
         */
        @Suppress("unused")
        private val defaultStopType = AbstractProgressCircleButton.stopImageType
    }

    private val simpleName = ProgressCircleButton::class.java.simpleName
    /**
     * Last value passed to setSize, reapplied in onAttachedToWindow.
     */
    private var size: Int = 1
    private var padding: Int = -1

    /**
     * Both child views must be bound before any setter below runs, since the setters tint or
     * update them.
     */
    init {
        inflate(context, LayoutIds.pcb_view_progress_circle_button, this)
        setWillNotDraw(false)
        setCircleView(findViewById(ViewIds.pcb_view_progress_circle_button_circle))
        setLoadingImageView(findViewById(ViewIds.pcb_view_progress_circle_button_loading))

        // defStyleRes is 0, so values come from the XML attributes and defStyleAttr only; recycle
        // runs in finally even if a read throws.
        context.obtainStyledAttributes(attrs, StyleableIds.ProgressCircleButton, defStyleAttr, 0).apply {
            try {
                // Progress is still 0 here, so only the without-progress colour becomes the tint;
                // setProgress re-runs these setters.
                setBackgroundColorWithoutProgress(
                    getColor(StyleableIds.ProgressCircleButton_pcb_backgroundColorWithoutProgress, Color.WHITE),
                )
                setBackgroundColorWithProgress(
                    getColor(StyleableIds.ProgressCircleButton_pcb_backgroundColorWithProgress, Color.WHITE),
                )
                setBackgroundColorDuringLoading(
                    getColor(StyleableIds.ProgressCircleButton_pcb_backgroundColorDuringLoading, Color.WHITE),
                )
                setLoadingColor(
                    getColor(StyleableIds.ProgressCircleButton_pcb_loadingColor, Color.BLACK),
                )
                setProgressColor(
                    getColor(StyleableIds.ProgressCircleButton_pcb_progressColor, Color.BLACK),
                )
                setProgressBackgroundColor(
                    getColor(StyleableIds.ProgressCircleButton_pcb_progressBackgroundColor, Color.TRANSPARENT),
                )
                setProgressEnabled(
                    getBoolean(StyleableIds.ProgressCircleButton_pcb_progressEnabled, true),
                )
                // Read before progressMax, which is still 0, so no arc is drawn yet; negative
                // values become 0.
                setProgress(
                    getInt(StyleableIds.ProgressCircleButton_pcb_progress, 0),
                )
                // A negative maximum becomes 100; 0 keeps the arc hidden in dispatchDraw.
                setProgressMax(
                    getInt(StyleableIds.ProgressCircleButton_pcb_progressMax, 100),
                )
                setProgressReversed(
                    getBoolean(StyleableIds.ProgressCircleButton_pcb_progressReversed, false),
                )

                // imageType is still null, so these only store colours; setImageType below applies
                // one, the without-progress tint when progress is 0.
                setImageTintColorWithoutProgress(
                    getColor(StyleableIds.ProgressCircleButton_pcb_imageTintColorWithoutProgress, Color.BLACK),
                )
                setImageTintColorWithProgress(
                    getColor(StyleableIds.ProgressCircleButton_pcb_imageTintColorWithProgress, Color.BLACK),
                )

                if (isInEditMode) {
                    setImageType(ImageTypes.Type.PLAY)
                } else {
                    // The integer attribute is an ordinal index into ImageTypes.Type values,
                    // defaulting to PLAY's ordinal.
                    setImageType(
                        ImageTypes.Type.values()[
                            getInt(StyleableIds.ProgressCircleButton_pcb_imageType, defaultPlayType.ordinal),
                        ],
                    )
                }

                // setSize overwrites this for sizes 1 to 4, so it survives only for other sizes.
                padding = getDimensionPixelSize(
                    StyleableIds.ProgressCircleButton_pcb_padding,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat(), resources.displayMetrics).toInt(),
                )
                // getLayoutDimension may also return the match_parent or wrap_content constants,
                // which setSize passes through as width and height.
                setSize(
                    getLayoutDimension(
                        StyleableIds.ProgressCircleButton_pcb_cbSize,
                        1,
                    ),
                )
            } finally {
                recycle()
            }
        }
    }

    /**
     * Applies the stored size if setSize returned early for lack of layout params.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setSize(size)
    }

    /**
     * Zero is ignored; the tint changes only while loading, and startLoading re-calls this after
     * raising the flag.
     */
    override fun setBackgroundColorDuringLoading(color: Int) {
        if (color == 0) {
            return
        }

        super.setBackgroundColorDuringLoading(color)
        if (isLoading()) {
            ViewCompat.setBackgroundTintList(getCircleView(), ColorStateList.valueOf(color))
        }
    }

    override fun setBackgroundColorWithProgress(color: Int) {
        super.setBackgroundColorWithProgress(color)
        // When not loading, this condition and the one in setBackgroundColorWithoutProgress are
        // exact opposites, so one tint wins: progress 5 gives this colour, progress 0 the other.
        if (!isLoading() && isProgressEnabled() && getProgress() > 0) {
            ViewCompat.setBackgroundTintList(getCircleView(), ColorStateList.valueOf(color))
        }
    }

    override fun setBackgroundColorWithoutProgress(color: Int) {
        super.setBackgroundColorWithoutProgress(color)
        // Also wins whenever progress is disabled, whatever its value.
        if (!isLoading() && (!isProgressEnabled() || getProgress() <= 0)) {
            ViewCompat.setBackgroundTintList(getCircleView(), ColorStateList.valueOf(color))
        }
    }

    /**
     * Delegates to the padding of the "circle view".
     *
     * See [setCircleView]
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // This layout's own padding stays untouched; only the circle view is padded.
        getCircleView().setPadding(left, top, right, bottom)
    }

    /**
     * @param pcbSize The size to use for this View: 1 to 4, from the largest to the smallest.
     * Any other value is used directly as the width and height.
     */
    fun setSize(pcbSize: Int) {
        size = pcbSize

        // Not attached to a parent yet
        val lp = layoutParams ?: return

        // Starts as the raw value, used unchanged for sizes outside 1 to 4. Example at density
        // 2.0: size 2 gives 96 px and 28 px padding.
        var dimensionInDp = pcbSize
        when (pcbSize) {
            1 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.toFloat(), resources.displayMetrics).toInt()
                dimensionInDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56F, resources.displayMetrics).toInt()
            }
            2 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.toFloat(), resources.displayMetrics).toInt()
                dimensionInDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48F, resources.displayMetrics).toInt()
            }
            3 -> {
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.toFloat(), resources.displayMetrics).toInt()
                dimensionInDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40F, resources.displayMetrics).toInt()
            }
            4 -> { // Smaller progresscirclebutton
                padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.toFloat(), resources.displayMetrics).toInt()
                dimensionInDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32F, resources.displayMetrics).toInt()
            }
        }

        lp.width = dimensionInDp
        lp.height = dimensionInDp
        // Goes through the override above, so the padding lands on the circle view.
        setPadding(padding, padding, padding, padding)
    }
}
