/*
 * Loads a notification image through Glide as a bitmap sized to a square dimension resource, keeps
 * the last delivered bitmap, and reports success or failure with the requested url to optional
 * callbacks. A caller sets the callbacks, then calls load, and may reuse the same target for later
 * urls.
 */
package go

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import fr.telrobex.apps.info.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class NotificationImageTarget(
    context: Context,
    private val targetSize: Int,
    ) : CustomTarget<Bitmap>() {
    private var url: String? = null
    private var onLoaded: ((String?, Bitmap?) -> Unit)? = null
    private var onFailed: ((String?, Bitmap?) -> Unit)? = null
    var bitmap: Bitmap? = null
    private val imageSize = context.resources.getDimensionPixelSize(R.dimen.rfplayer_notif_image_size)

    fun load(context: Context, url: String?) {
        // Saved before the request so callbacks report the url of the latest load on this target.
        this.url = url
        Glide.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(targetSize)
            .error(targetSize)
            .apply(RequestOptions().override(imageSize, imageSize))
            .into(this)
    }

    /**
     * Nothing is released here, so bitmap still holds the last image after a clear.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        this.bitmap = resource

        url?.let {
            onLoaded?.invoke(url, resource)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The failure callback gets the error drawable's bitmap, or null when there is none.
        onFailed?.invoke(url, (errorDrawable as BitmapDrawable?)?.bitmap)
    }

    fun setOnFailed(listener: ((String?, Bitmap?) -> Unit)?) {
        this.onFailed = listener
    }

    fun setOnLoaded(listener: ((String?, Bitmap?) -> Unit)?) {
        this.onLoaded = listener
    }
}
