/*
 * Subclasses FtvPlayerView, and @JvmOverloads generates the one-, two- and three-argument View
 * constructors that layout inflation expects.
 */
package fr.telrobex.apps.info

import android.content.Context
import android.util.AttributeSet
import app.player6.FtvPlayerView

class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FtvPlayerView(context, attrs, defStyleAttr)
