/*
 * Text view that, at inflation, applies two custom XML attributes: an all-caps flag that
 * uppercases its initial text in the default locale, and a font asset path. The Typeface for that
 * path comes from a cache shared by every instance and is loaded from assets only when the cache
 * has no entry for it.
 */
package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import fr.telrobex.apps.info.R
import collections.LimitedCache
import java.util.Locale

class TypefacedTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        val customFont = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView)

        try {
            val uppercase = customFont.getBoolean(R.styleable.TypefacedTextView_textAllCaps, false)
            uppercaseText(uppercase)

            val fontPath = customFont.getString(R.styleable.TypefacedTextView_fontAssetPath)

            fontPath?.let { font ->
                val fontTypeFace: Typeface = typefaceCache[font] ?: run {
                    val newFont = Typeface.createFromAsset(context.assets, font)
                    typefaceCache[font] = newFont
                    newFont
                }

                typeface = fontTypeFace
                paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            }
        } finally {
            // Recycled in finally so the TypedArray is released even when reading an attribute or
            // loading the font throws.
            customFont.recycle()
        }
    }

    companion object {
        private val typefaceCache = LimitedCache<String, Typeface> (15)
    }

    /**
     * Runs only from init, so text set later through setText is left as given.
     */
    private fun uppercaseText(uppercase: Boolean) {
        if (uppercase) {
            text = text.toString().uppercase(Locale.getDefault())
        }
    }
}
