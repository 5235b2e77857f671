/*
 * Loads a URL into this view through the application's Picasso request builder and forces the
 * view's measured size to an aspect ratio chosen by the XML ratio attribute. The ratio is read
 * once at construction and used by every onMeasure. loadImage reads the view's current width and
 * height, so a resize transform is only added once the view has been laid out.
 */
package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import fr.telrobex.apps.info.presentation.internal.Application
import image.BadgeType
import app.support.FitInsideBitmapTransform
import kotlin.math.min
import app.utils2.Logger
import fr.telrobex.apps.info.R
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy

/**
 * ImageView that loads its image from a URL through the application's image loader
 * and can force an aspect ratio declared in the XML layout.
 */
class AsyncImageView(context: Context, attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet) {
    private val fadeEnabled = true
    private var placeholderRes = 0
    var callback: Callback? = null
    private var ratio: BadgeType = BadgeType.ORIGINAL
    init {
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.AsyncImageView)

        // The attribute holds a BadgeType ordinal. The default of -1 means the attribute is
        // absent, which leaves ORIGINAL; any other value must be a valid index into
        // BadgeType.values().
        val ratioOrdinal = attributes.getInt(R.styleable.AsyncImageView_ratio, -1)
        if (ratioOrdinal != -1) {
            ratio = BadgeType.values()[ratioOrdinal]
        }

        attributes.recycle()
    }

    /**
     * Shorthand for a low-quality, cached load with a zero max height, which gives a resample
     * height of 1 below.
     */
    fun load(url: String?) {
        this.loadImage(url, false, false, 0F, 0F)
    }

    fun loadImage(url: String?, highQuality: Boolean, noCache: Boolean, maxWidth: Float, maxHeight: Float) {
        // A null or empty URL only logs and returns, so whatever image is already shown stays in
        // place.
        if (url.isNullOrEmpty()) {
            Logger.instance.debugWithTag(TAG, "empty URL")
            return
        }
        // If the application has no image loader, nothing is loaded and no callback fires.
        val builder = Application.getInstance().imageLoader?.load(url)
        if (builder == null) {
            return
        }
        if (!fadeEnabled) {
            builder.noFade()
        }
        if (noCache) {
            builder.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
        }
        if (placeholderRes > 0) {
            builder.placeholder(placeholderRes)
        }
        // width is 0 before the first layout pass, and in that case no bitmap config or transform
        // is set and the image keeps its full size.
        val resizeWidth = width

        if (resizeWidth > 0) {
            builder.config(if (highQuality) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
            // Sizes of 2 or less fall back to 1. For example, a 300 px wide view loaded through
            // load gets resampleWidth 300 and resampleHeight 1.
            val resampleWidth = if (resizeWidth > 2) resizeWidth else 1
            val resampleHeight = if (maxHeight > 2) maxHeight.toInt() else 1
            builder.transform(FitInsideBitmapTransform(resizeWidth, height, resampleWidth, resampleHeight))
        }

        if (callback != null) {
            builder.into(this, callback)
        } else {
            builder.into(this)
        }
    }

    /**
     * Each ratio keeps one measured side and derives the other. For a 320 px width, WIDE gives a
     * 180 px height, WIDE_10 gives 200, TWO_ONE gives 160 and FOUR_THIRD gives 240.
     * WIDE_ADJUST_WIDTH turns a 180 px height into a 320 px width and switches to center crop.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        
        if (ratio != BadgeType.ORIGINAL) {
            var specWidth = widthMeasureSpec
            var specHeight = heightMeasureSpec

            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)

            when (ratio) {
                BadgeType.WIDE -> {
                    specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    specHeight = MeasureSpec.makeMeasureSpec((width * (9 / 16f)).toInt(), MeasureSpec.EXACTLY)
                }
                BadgeType.WIDE_10 -> {
                    specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    specHeight = MeasureSpec.makeMeasureSpec((width * 0.625f).toInt(), MeasureSpec.EXACTLY)
                }
                BadgeType.SQUARE -> {
                    // SQUARE sets both sides to the smaller spec size and returns without calling
                    // super, so the parent measurement is skipped.
                    setMeasuredDimension(min(width, height), min(width, height))
                    return
                }
                BadgeType.WIDE_ADJUST_WIDTH -> {
                    specHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    specWidth = MeasureSpec.makeMeasureSpec((height * (16 / 9f)).toInt(), MeasureSpec.EXACTLY)
                    setScaleType(ScaleType.CENTER_CROP)
                }
                BadgeType.TWO_ONE -> {
                    specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    specHeight = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.EXACTLY)
                }
                BadgeType.FOUR_THIRD -> {
                    specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    specHeight = MeasureSpec.makeMeasureSpec((width * (3 / 4f)).toInt(), MeasureSpec.EXACTLY)
                }
                else -> {}
            }

            super.onMeasure(specWidth, specHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    companion object {
        private val TAG = AsyncImageView::class.java.toString()
    }
}
