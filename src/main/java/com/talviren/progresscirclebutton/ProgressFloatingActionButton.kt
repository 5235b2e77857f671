package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import buttonimage.ImageType
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Hosts a FloatingActionButton inside this view and adds progress and loading states from the base
 * class. Colors and images come from the pfab_* attributes.
 */
class ProgressFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractProgressCircleButton<FloatingActionButton>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Size of the inner FloatingActionButton.
     */
    var size: Int
        get(): Int = circleView.size
        set(size) {
            circleView.size = size
        }

    override var backgroundColorDuringLoading: Int
        get() = super.backgroundColorDuringLoading
        set(backgroundColor) {
            // A value of 0 is ignored, so Color.TRANSPARENT can never be set here and the previous
            // color stays.
            if (backgroundColor == 0) return
            super.backgroundColorDuringLoading = backgroundColor
            // The tint is only applied now while loading. Otherwise the color is just stored.
            if (isLoading) circleView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

    override var backgroundColorWithProgress: Int
        get() = super.backgroundColorWithProgress
        set(backgroundColor) {
            if (backgroundColor == 0) return
            super.backgroundColorWithProgress = backgroundColor
            // Applies only when progress is visible: not loading, progress enabled and above 0.
            if (!isLoading && isProgressEnabled && progress > 0)
                circleView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

    override var backgroundColorWithoutProgress: Int
        get() = super.backgroundColorWithoutProgress
        set(backgroundColor) {
            if (backgroundColor == 0) return
            super.backgroundColorWithoutProgress = backgroundColor
            // This is the exact complement of the with-progress condition while not loading, so
            // one of the two colors is always the one shown.
            if (!isLoading && (!isProgressEnabled || progress <= 0))
                circleView.backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

    companion object {
        @JvmField
        val DEFAULT_IMAGE_TYPE = AbstractProgressCircleButton.playImageType
        @JvmField
        val DEFAULT_STATE_FIRST = AbstractProgressCircleButton.pauseImageType
        @JvmField
        val DEFAULT_STATE_SECOND = AbstractProgressCircleButton.stopImageType
    }

    init {
        View.inflate(context, R.layout.pcb_view_progress_floating_action_button, this)

        // A ViewGroup skips its own onDraw by default. This turns drawing back on for this view.
        setWillNotDraw(false)

        // Both views must be assigned before the attribute block below, because the color and size
        // setters write to circleView.
        circleView = findViewById(R.id.pcb_view_progress_floating_action_button_fab)
        loadingImageView = findViewById(R.id.pcb_view_progress_floating_action_button_progress)

        // Forward clicks on the inner button to this view
        circleView.setOnClickListener { (it.parent as? ProgressFloatingActionButton)?.performClick() }

        // load attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressFloatingActionButton, 0, 0)

        try {
            size = a.getInt(R.styleable.ProgressFloatingActionButton_pfab_fabSize, -1)
            // These setters read isLoading, isProgressEnabled and progress before the lines below
            // assign them. The tint applied here therefore depends on the base class's initial
            // values.
            backgroundColorWithoutProgress =
                a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorWithoutProgress, Color.WHITE)
            backgroundColorWithProgress =
                a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorWithProgress, Color.WHITE)
            backgroundColorDuringLoading =
                a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorDuringLoading, Color.WHITE)
            loadingColor = a.getColor(R.styleable.ProgressFloatingActionButton_pfab_loadingColor, Color.BLACK)
            progressColor = a.getColor(R.styleable.ProgressFloatingActionButton_pfab_progressColor, Color.BLACK)
            progressBackgroundColor =
                a.getColor(R.styleable.ProgressFloatingActionButton_pfab_progressBackgroundColor, Color.TRANSPARENT)
            isProgressEnabled = a.getBoolean(R.styleable.ProgressFloatingActionButton_pfab_progressEnabled, true)
            progress = a.getInt(R.styleable.ProgressFloatingActionButton_pfab_progress, 0)
            progressMax = a.getInt(R.styleable.ProgressFloatingActionButton_pfab_progressMax, 100)
            progressReversed = a.getBoolean(R.styleable.ProgressFloatingActionButton_pfab_progressReversed, false)
            imageTintColorWithoutProgress =
                a.getColor(R.styleable.ProgressFloatingActionButton_pfab_imageTintColorWithoutProgress, Color.BLACK)
            imageTintColorWithProgress =
                a.getColor(R.styleable.ProgressFloatingActionButton_pfab_imageTintColorWithProgress, Color.BLACK)
            // The attribute is used as an index into ImageType.values(). A value outside that
            // range throws.
            imageType = ImageType.values()[
                a.getInt(
                    R.styleable.ProgressFloatingActionButton_pfab_imageType,
                    DEFAULT_IMAGE_TYPE.ordinal
                )
            ]
        } finally {
            // Done in finally so the TypedArray is returned even if a setter above throws.
            a.recycle()
        }
    }

}
