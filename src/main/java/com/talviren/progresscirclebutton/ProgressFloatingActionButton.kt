/*
 * A view that wraps a FloatingActionButton with a loading indicator and a progress ring, keeping
 * shared state in AbstractProgressCircleButton. The init block inflates the layout, registers the
 * inner button and loading view with the base class, then applies the XML attributes. Each
 * background-color setter stores its color in the base class and tints the button right away only
 * when the button's current state (loading, showing progress, or neither) is the one that color
 * belongs to.
 */
package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import fr.telrobex.apps.info.R
import imagetype.ImageTypes

open class ProgressFloatingActionButton @JvmOverloads constructor(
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
        get(): Int = getCircleView().size
        set(size) {
            // Delegates to the inner button, so this property holds no state of its own.
            getCircleView().size = size
        }

    override fun setBackgroundColorDuringLoading(backgroundColor: Int) {
            // A color value of 0 is ignored, so fully transparent can't be set through these
            // setters.
            if (backgroundColor == 0) return
            super.setBackgroundColorDuringLoading(backgroundColor)
            if (isLoading()) getCircleView().backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

    override fun setBackgroundColorWithProgress(backgroundColor: Int) {
            if (backgroundColor == 0) return
            super.setBackgroundColorWithProgress(backgroundColor)
            // Tints only when not loading, progress is enabled and progress is above 0, for
            // example 30 of 100.
            if (!isLoading() && isProgressEnabled() && getProgress() > 0)
                getCircleView().backgroundTintList = ColorStateList.valueOf(backgroundColor)
        }

    override fun setBackgroundColorWithoutProgress(backgroundColor: Int) {
            if (backgroundColor == 0) return
            super.setBackgroundColorWithoutProgress(backgroundColor)
            // This is the idle complement of the with-progress case: progress is disabled, or
            // progress is 0 or below.
            if (!isLoading() && (!isProgressEnabled() || getProgress() <= 0))
                getCircleView().backgroundTintList = ColorStateList.valueOf(backgroundColor)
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

        // Clears the skip-draw flag so onDraw is called for this layout.
        setWillNotDraw(false)

        // Must run before anything calls getCircleView, including the click forwarding and the
        // size setter below.
        setCircleView(findViewById(R.id.pcb_view_progress_floating_action_button_fab))
        setLoadingImageView(findViewById(R.id.pcb_view_progress_floating_action_button_progress))

        // Forward clicks on the inner button to this view
        getCircleView().setOnClickListener { (it.parent as? ProgressFloatingActionButton)?.performClick() }

        // load attributes
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressFloatingActionButton, 0, 0)

        // Background colors default to white. Because the setters skip 0, an XML value of
        // transparent leaves a background color unset.
        try {
            size = a.getInt(R.styleable.ProgressFloatingActionButton_pfab_fabSize, FloatingActionButton.SIZE_AUTO)
            setBackgroundColorWithoutProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorWithoutProgress, Color.WHITE))
            setBackgroundColorWithProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorWithProgress, Color.WHITE))
            setBackgroundColorDuringLoading(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_backgroundColorDuringLoading, Color.WHITE))
            setLoadingColor(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_loadingColor, Color.BLACK))
            setProgressColor(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_progressColor, Color.BLACK))
            setProgressBackgroundColor(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_progressBackgroundColor, Color.TRANSPARENT))
            setProgressEnabled(a.getBoolean(R.styleable.ProgressFloatingActionButton_pfab_progressEnabled, true))
            setProgress(a.getInt(R.styleable.ProgressFloatingActionButton_pfab_progress, 0))
            setProgressMax(a.getInt(R.styleable.ProgressFloatingActionButton_pfab_progressMax, 100))
            setProgressReversed(a.getBoolean(R.styleable.ProgressFloatingActionButton_pfab_progressReversed, false))
            setImageTintColorWithoutProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_imageTintColorWithoutProgress, Color.BLACK))
            setImageTintColorWithProgress(a.getColor(R.styleable.ProgressFloatingActionButton_pfab_imageTintColorWithProgress, Color.BLACK))
            // The stored int indexes ImageTypes.Type.values(), so it must be a valid ordinal or
            // the lookup throws ArrayIndexOutOfBoundsException.
            setImageType(ImageTypes.Type.values()[
                a.getInt(
                    R.styleable.ProgressFloatingActionButton_pfab_imageType,
                    DEFAULT_IMAGE_TYPE.ordinal
                )
            ])
        } finally {
            // Recycling in finally releases the TypedArray even if a setter throws.
            a.recycle()
        }
    }

}
