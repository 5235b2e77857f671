package app.resources

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import io.getstream.photoview.PhotoView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import web.HtmlConstants

/** Applique une configuration optimisée à une WebView (activations JS, stockage, etc.). */
public fun WebView.configureWebView() {
    // Caching is off, so every load goes to the network. Compatibility mode lets some insecure
    // subresources load in a secure page, and media may start without a user gesture.
    settings.apply {
        cacheMode = WebSettings.LOAD_NO_CACHE
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        javaScriptEnabled = true
        allowContentAccess = true
        mediaPlaybackRequiresUserGesture = false
        domStorageEnabled = true
        databaseEnabled = true
    }
}

/**
 * Exécute [block] après [delayMillis] ms dans la portée du cycle de vie de la vue.
 * @return Le Job lancé, ou null si la vue n'a pas de LifecycleOwner.
 */
public fun View.delayOnLifecycle(
    delayMillis: Long = 100,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit,
): Job? = this.findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
    // The coroutine runs in the lifecycle scope, so if the owner is destroyed during the delay,
    // block never runs.
    delay(delayMillis)
    block()
}

// --- WebView Enhancements ---
/**
 * Charge un contenu HTML dans une WebView avec une configuration optimisée.
 * @param data Le code HTML à charger.
 */
@SuppressLint("SetJavaScriptEnabled")
public fun WebView.loadHtmlData(data: String) {
    // Settings are applied before loading so this document gets JavaScript and storage.
    configureWebView() // Applique la configuration optimisée
    // The base URL gives the HTML an origin for relative links. The history URL is left null.
    loadDataWithBaseURL(
        "https://stream.news.example",
        data,
        "text/html",
        HtmlConstants.encoding,
        null,
    )
}

// --- ImageView Enhancements ---
/**
 * Charge une image avec Glide, ou affiche [drawableRes] si le chemin est vide.
 * @param imagePath Chemin ou URL de l'image à charger.
 */
public fun ImageView.loadImage(
    context: Context,
    imagePath: String?,
    drawableRes: Int,
) {
    // Null or empty paths show drawableRes at once and never start a Glide request.
    if (imagePath.isNullOrEmpty()) {
        setImageResource(drawableRes)
        return
    }

    val requestOptions = RequestOptions()
        .placeholder(drawableRes)
        .centerCrop()

    Glide.with(context)
        .applyDefaultRequestOptions(RequestOptions().placeholder(drawableRes))
        .load(imagePath)
        .apply(requestOptions)
        .into(this)
}

public fun PhotoView.loadPhoto(
    photoUrl: String?,
) {
    Glide.with(this).load(photoUrl).into(this)
}

/** Charge l'image transformée par [RoundedCorners], ou la ressource [errorIcon] si le chemin est vide. */
public fun ImageView.loadImageWithFallback(
    context: Context,
    imagePath: String?,
    loadingIcon: Int,
    errorIcon: Int,
) {
    // Both branches apply the same transform. Only the source differs, errorIcon when there is no
    // path.
    if (imagePath.isNullOrEmpty()) {
        Glide.with(context)
            .load(errorIcon)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(loadingIcon)))
            .into(this)
    } else {
        Glide.with(context)
            .load(imagePath)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(loadingIcon)))
            .into(this)
    }
}
