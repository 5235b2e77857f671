package com.talviren.progresscirclebutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import fr.telrobex.apps.info.R.drawable as DrawableIds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import imagetype.ImageTypes
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import loadinganimation.LoadingAnimator

/**
 * Provides a progress circle view using the "circle view" provided by implementers.
 * This View is adding:
 * 1. A "circle view" which can be an ImageView, a FloatingActionButton or any ImageView class.
 * 2. A [androidx.appcompat.widget.AppCompatImageView] used to display a progress-dots-ish avd.
 * 3. A progress view : handled in dispatchDraw
 * 4. A progress background view : handled in dispatchDraw, default is none
 *
 * Note : this View defines many public methods like setBackgroundXXX(...) : these methods
 * **ARE NO-OP** and should not be used.
 */
abstract class AbstractProgressCircleButton<T : ImageView> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The default play image type.
         */
        val playImageType: Enum<*> = ImageTypes.Type.PLAY

        /**
         * The default pause image type.
         */
        val pauseImageType: Enum<*> = ImageTypes.Type.PAUSE

        /**
         * The default stop image type.
         */
        val stopImageType: Enum<*> = ImageTypes.Type.STOP
    }

    /**
     * startLoading and stopLoading check this flag to ignore repeated calls. The draw pass and the
     * tint setters also read it.
     */
    private val loading = AtomicBoolean(false)
    private val progressEnabled = AtomicBoolean(true)
    /**
     * Butt caps end the arc exactly at the progress angle, with no rounded overshoot.
     */
    private val progressPaint: Paint =
        Paint().apply {
            style = Paint.Style.STROKE
            isDither = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.BUTT
            isAntiAlias = true
        }
    private val progressBackgroundPaint: Paint =
        Paint().apply {
            style = Paint.Style.STROKE
            isDither = true
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.BUTT
            isAntiAlias = true
        }
    private val arcBounds: RectF = RectF()
    private var progress = 0
    /**
     * While this stays 0, no arc is drawn, which also avoids dividing by zero in dispatchDraw.
     */
    private var progressMax = 0
    private var progressReversed = false
    private var backgroundColorWithoutProgress = 0
    private var backgroundColorWithProgress = 0
    private var backgroundColorDuringLoading = 0
    private var loadingColor = 0
    private var progressColor = 0
    private var progressBackgroundColor = 0
    private var imageTintColorWithoutProgress = 0
    private var imageTintColorWithProgress = 0

    private var imageType: Enum<*>? = null
    private lateinit var circleView: T
    private lateinit var loadingImageView: AppCompatImageView

    /**
     * The background is a tint on the circle view, so calls made on this view's own background are
     * discarded.
     */
    @Deprecated("Not used by this View.")
    override fun getBackground(): Drawable? {
        return null
    }

    @Deprecated("Not used by this View.")
    override fun setBackground(background: Drawable?) {
    }

    @Deprecated("Not used by this View.")
    override fun getBackgroundTintList(): ColorStateList? {
        return null
    }

    @Deprecated("Not used by this View.")
    override fun setBackgroundTintList(tint: ColorStateList?) {
    }

    @Deprecated("Not used by this View.")
    override fun getBackgroundTintMode(): PorterDuff.Mode? {
        return null
    }

    @Deprecated("Not used by this View.")
    override fun setBackgroundTintMode(tintMode: PorterDuff.Mode?) {
    }

    @Deprecated("Not used by this View.")
    override fun setBackgroundDrawable(background: Drawable?) {
    }

    @Deprecated("Not used by this View.")
    override fun setBackgroundResource(resid: Int) {
    }

    @Deprecated("Not used by this View.")
    override fun setBackgroundColor(color: Int) {
    }

    @Deprecated("Not used by this View.")
    override fun getDrawingCacheBackgroundColor(): Int {
        return 0
    }

    @Deprecated("Not used by this View.")
    override fun setDrawingCacheBackgroundColor(color: Int) {
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // The progressMax check guards the division below.
        if (isLoading() || !isProgressEnabled() || progressMax == 0) {
            return
        }

        // Draw progress background
        if (progressBackgroundColor != 0) {
            // 0 is Color.TRANSPARENT, so the full-circle track is drawn only when a visible color
            // is set.
            canvas.drawArc(arcBounds, 0F, 360F, false, progressBackgroundPaint)
        }

        // Draw progress
        val arcAngle =
            if (progressReversed) {
                -(360F - (360F * min(progress, progressMax) / progressMax))
            } else {
                // Progress 30 of 120 gives 90 degrees. Reversed, it gives -270, so the remaining
                // share is drawn counter-clockwise. Progress above max is clamped to a full
                // circle.
                360F * min(progress, progressMax) / progressMax
            }

        // -90 starts the arc at the top of the circle.
        canvas.drawArc(arcBounds, -90F, arcAngle, false, progressPaint)
    }

    /**
     * @return its tag but fetched from the matching "circle view". Therefore it will be the same as if tag was used on the "circle view".
     */
    override fun getTag(): Any? {
        // Tags are stored on the circle view, so this throws if called before setCircleView.
        return getCircleView().tag
    }

    /**
     * The tag is actually used by the [AbstractProgressCircleButton.getCircleView]
     * instance.
     */
    override fun getTag(key: Int): Any? {
        return getCircleView().getTag(key)
    }

    /**
     * The tag is actually used by the "circle view" provided by [AbstractProgressCircleButton].
     */
    override fun setTag(key: Int, tag: Any?) {
        getCircleView().setTag(key, tag)
    }

    /**
     * The tag is actually used by the "circle view" provided by [AbstractProgressCircleButton].
     */
    override fun setTag(tag: Any?) {
        getCircleView().tag = tag
    }

    /**
     * Attaches the given listener to this View; it is called with the current image type.
     */
    open fun setOnClickListener(listener: OnImageTypeClickListener?) {
        // The cast resolves null to View's own overload instead of the ambiguous overloads here.
        listener ?: run {
            (this as View).setOnClickListener(null)
            return
        }

        // The method reference converts to the function type and goes through the lambda overload.
        setOnClickListener(listener::onClick)
    }

    /**
     * Attaches the given listener to this View; it is called with the current image type.
     */
    open fun setOnClickListener(listener: ((AbstractProgressCircleButton<*>, Enum<*>) -> Unit)?) {
        listener ?: run {
            (this as View).setOnClickListener(null)
            return
        }

        // Clicks are dropped while no image type has been set.
        setOnClickListener(
            View.OnClickListener { view: View ->
                (view as? AbstractProgressCircleButton<*>)?.let {
                    if (it.getImageType() != null) {
                        listener.invoke(it, it.getImageType()!!)
                    }
                }
            },
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // A FloatingActionButton with compat padding has 12 dp of inset on each side, which the
        // ring must leave out.
        val fabCompatPadding =
            if (getCircleView() is FloatingActionButton) {
                if ((getCircleView() as FloatingActionButton).useCompatPadding) {
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, resources.displayMetrics)
                } else {
                    0F
                }
            } else {
                0F
            }

        val MP_SIZE_NORMAL_DP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56F, resources.displayMetrics)
        val PB_WIDTH_DP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, resources.displayMetrics)
        // The stroke is 3/56 of the usable width. At density 1, a 56 px button gets a 3 px stroke
        // and a 112 px button gets 6 px.
        val pb = (measuredWidth - fabCompatPadding * 2F) * PB_WIDTH_DP / MP_SIZE_NORMAL_DP
        progressPaint.strokeWidth = pb
        progressBackgroundPaint.strokeWidth = pb
        // Strokes are centred on the path, so a half-stroke inset keeps the ring inside the view.
        var bgLeft = fabCompatPadding + (pb / 2)
        // Centres the arc vertically in a taller view. Height 120 and width 100 shift the top edge
        // down by 10.
        var bgTop = bgLeft + ((measuredHeight.toFloat() - measuredWidth) / 2F)
        var bgRight = measuredWidth - bgLeft
        var bgBottom = measuredHeight - bgTop
        arcBounds[bgLeft, bgTop, bgRight] = bgBottom

        // Center loading spinner
        bgLeft = fabCompatPadding
        // The spinner is inset only by the compat padding, not by the stroke.
        bgTop = fabCompatPadding
        bgRight = fabCompatPadding
        bgBottom = fabCompatPadding
        getLoadingImageView().setPadding(
            bgLeft.toInt(),
            bgTop.toInt(),
            bgRight.toInt(),
            bgBottom.toInt(),
        )
    }

    // PUBLIC STUFF BELOW

    fun getCircleView(): T {
        return circleView
    }

    fun getImageType(): Enum<*>? {
        return imageType
    }

    fun getLoadingImageView(): AppCompatImageView {
        return loadingImageView
    }

    fun getProgress(): Int {
        return progress
    }

    fun getProgressMax(): Int {
        return progressMax
    }

    fun getProgressReversed(): Boolean {
        return progressReversed
    }

    fun isLoading(): Boolean {
        return loading.get()
    }

    fun isProgressEnabled(): Boolean {
        return progressEnabled.get()
    }

    fun startLoading() {
        if (loading.get()) {
            return
        }

        loading.set(true)
        // The flag is set first, because the loading tint is applied only while isLoading is true.
        setBackgroundColorDuringLoading(backgroundColorDuringLoading)
        getLoadingImageView().setImageResource(DrawableIds.pcb_avd_circle_indeterminate_progress_bar)
        // The loading color is applied only while loading, so this must follow the flag change.
        setLoadingColor(loadingColor)

        LoadingAnimator.start(getLoadingImageView())
    }

    fun stopLoading() {
        if (!loading.get()) {
            return
        }

        loading.set(false)
        // With the flag cleared, exactly one of these two calls matches the progress state and
        // retints the view.
        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setBackgroundColorWithProgress(backgroundColorWithProgress)

        LoadingAnimator.stop(getLoadingImageView())
        // Clearing the drawable hides the spinner until the next startLoading.
        getLoadingImageView().setImageDrawable(null)
    }

    /**
     * This View's background does not use Android "native" view background functionalities.
     * Instead, the "circle view" background is tinted with custom colors :
     * * backgroundColorWithProgress
     * * backgroundColorWithoutProgress
     * * backgroundColorDuringLoading
     */
    open fun setBackgroundColorDuringLoading(color: Int) {
        // Base setters only store the value; ProgressCircleButton applies the tint.
        backgroundColorDuringLoading = color
    }

    open fun setBackgroundColorWithProgress(color: Int) {
        backgroundColorWithProgress = color
    }

    open fun setBackgroundColorWithoutProgress(color: Int) {
        backgroundColorWithoutProgress = color
    }

    fun setCircleView(circleView: T) {
        this.circleView = circleView
    }

    fun setImageTintColorWithProgress(color: Int) {
        imageTintColorWithProgress = color
        this.imageType?.let {
            // The tint depends only on progress > 0, not on whether progress is enabled.
            ImageTypes.update(
                getCircleView(),
                it,
                if (progress > 0) imageTintColorWithProgress else imageTintColorWithoutProgress,
            )
        }
    }

    fun setImageTintColorWithoutProgress(color: Int) {
        imageTintColorWithoutProgress = color
        this.imageType?.let {
            ImageTypes.update(
                getCircleView(),
                it,
                if (progress > 0) imageTintColorWithProgress else imageTintColorWithoutProgress,
            )
        }
    }

    /**
     * Updates the "circle view" image for the given type through [ImageTypes.update],
     * except in edit mode.
     */
    fun setImageType(type: Enum<*>) {
        // The same type is ignored, so tint changes must go through the tint setters.
        if (imageType == type) {
            return
        }

        imageType = type
        if (!isInEditMode) {
            ImageTypes.update(
                getCircleView(),
                type,
                if (progress > 0) imageTintColorWithProgress else imageTintColorWithoutProgress,
            )
        }
    }

    fun setLoadingColor(color: Int) {
        // 0 is ignored, so Color.TRANSPARENT can never be set as the loading color.
        if (color == 0) {
            return
        }

        loadingColor = color
        if (isLoading()) {
            LoadingAnimator.setColor(getLoadingImageView(), color)
        }
    }

    fun setLoadingImageView(loadingImageView: AppCompatImageView) {
        this.loadingImageView = loadingImageView
    }

    /**
     * Automatically calls
     * * [invalidate]
     * * [.setBackgroundColorWithoutProgress] with backgroundColorWithoutProgress
     * * [.setBackgroundColorWithProgress] with backgroundColorWithProgress
     * * [.setImageTintColorWithoutProgress] with imageTintColorWithoutProgress
     * * [.setImageTintColorWithProgress] with imageTintColorWithProgress
     */
    fun setProgress(progress: Int) {
        // Negative values become 0. Values above max are kept and drawn as a full circle.
        this.progress = if (progress < 0) 0 else progress
        invalidate()

        // Re-applied so the circle view's tint follows progress crossing zero.
        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setBackgroundColorWithProgress(backgroundColorWithProgress)
        setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
        setImageTintColorWithProgress(imageTintColorWithProgress)
    }

    fun setProgressBackgroundColor(@ColorInt color: Int) {
        // Both colors start at 0, so setting 0 first does not invalidate.
        if (progressBackgroundColor == color) {
            return
        }

        progressBackgroundColor = color
        progressBackgroundPaint.color = color
        invalidate()
    }

    fun setProgressColor(@ColorInt color: Int) {
        if (progressColor == color && progressPaint.color == color) {
            return
        }

        progressColor = color
        progressPaint.color = color
        invalidate()
    }

    fun setProgressEnabled(progressEnabled: Boolean) {
        this.progressEnabled.set(progressEnabled)
        invalidate()
    }

    /**
     * Automatically calls
     * * [invalidate]
     * * [.setBackgroundColorWithoutProgress] with backgroundColorWithoutProgress
     * * [.setBackgroundColorWithProgress] with backgroundColorWithProgress
     * * [.setImageTintColorWithoutProgress] with imageTintColorWithoutProgress
     * * [.setImageTintColorWithProgress] with imageTintColorWithProgress
     */
    fun setProgressMax(progressMax: Int) {
        // Negative values fall back to 100. 0 is accepted and hides the arc.
        this.progressMax = if (progressMax < 0) 100 else progressMax
        invalidate()

        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setBackgroundColorWithProgress(backgroundColorWithProgress)
        setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
        setImageTintColorWithProgress(imageTintColorWithProgress)
    }

    /**
     * Automatically calls
     * * [invalidate]
     * * [.setBackgroundColorWithoutProgress] with backgroundColorWithoutProgress
     * * [.setBackgroundColorWithProgress] with backgroundColorWithProgress
     * * [.setImageTintColorWithoutProgress] with imageTintColorWithoutProgress
     * * [.setImageTintColorWithProgress] with imageTintColorWithProgress
     */
    fun setProgressReversed(progressReversed: Boolean) {
        this.progressReversed = progressReversed
        invalidate()

        setBackgroundColorWithoutProgress(backgroundColorWithoutProgress)
        setBackgroundColorWithProgress(backgroundColorWithProgress)
        setImageTintColorWithoutProgress(imageTintColorWithoutProgress)
        setImageTintColorWithProgress(imageTintColorWithProgress)
    }

    /**
     * Listener called with the clicked button and its current image type.
     */
    fun interface OnImageTypeClickListener {
        /**
         * Declared as a fun interface so a lambda can be passed where this listener is expected.
         */
        fun onClick(v: AbstractProgressCircleButton<*>, imageType: Enum<*>)
    }
}
