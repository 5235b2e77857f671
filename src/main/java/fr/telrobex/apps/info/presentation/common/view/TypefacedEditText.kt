/*
 * Edit text that reads XML attributes from the typefaced text view styleable to upper-case its
 * initial text and to load a font from an asset path. Fonts are reused through a cache shared by
 * all instances.
 */
package fr.telrobex.apps.info.presentation.common.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.util.Locale
import fr.telrobex.apps.info.R
import collections.LimitedCache

class TypefacedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TypefacedTextView)
        try {
            // Runs once at construction on whatever text the layout set, so text entered later is
            // not upper-cased.
            applyAllCaps(attributes.getBoolean(R.styleable.TypefacedTextView_textAllCaps, false))

            attributes.getString(R.styleable.TypefacedTextView_fontAssetPath)?.also {
                // Looking up the asset path first avoids recreating the Typeface for every view;
                // on a miss, the font is loaded from assets and stored.
                var tf = typefaceCache[it]
                if (tf == null) {
                    tf = Typeface.createFromAsset(context.assets, it)
                    typefaceCache[it] = tf
                }
                typeface = tf
                paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            }
        } finally {
            attributes.recycle()
        }
    }

    @Suppress("DEPRECATION")
    fun applyAllCaps(allCaps: Boolean) {
        if (allCaps) {
            val upperText = text.toString().uppercase(Locale.getDefault())
            text = SpannableStringBuilder(upperText)
        }
    }

    companion object {
        /**
         * Shared by every instance and created with a limit of 15.
         */
        private val typefaceCache = LimitedCache<String, Typeface>(15)
    }
}
