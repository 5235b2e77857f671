/*
 * Runs JavaScript inside a hidden WebView that loads an inline HTML page, which pulls in panama.js
 * and creates the Panama service from the configuration factory's output. Every use of the WebView
 * goes through one main-looper Handler, or a dispatcher built on it, so building, evaluating and
 * destroying happen on one thread in post order. The class is its own WebViewClient: page start
 * sets LOADING, page finish registers this interpreter with the CallExecutor, and load errors can
 * set LOADING_FAILED. Callers pick fire-and-forget, callback or suspending calls, and each of them
 * gets null or nothing while no WebView is held.
 */
package io.dravoza.dna.core.js

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AndroidRuntimeException
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import io.dravoza.dna.core.State
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.error.ErrorAggregator
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.encodeAndAppend
import java.nio.charset.StandardCharsets
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@DnaBean
internal class WebViewJavaScriptInterpreter(
        private val callExecutor: CallExecutor,
        private val stateManager: StateManager,
        private val errorAggregator: ErrorAggregator,
        panamaConfigurationFactory: PanamaConfigurationFactory,
        context: Context,
        panamaInteractors: List<PanamaInteractor>) : WebViewClient(), JavaScriptInterpreter {

    /**
     * Stays null until the main-thread setup below has built the WebView, and again after close();
     * calls made then are skipped, and a waiting caller gets null.
     */
    private val webViewReference = AtomicReference<WebView>(null)

    companion object {
        private const val BASE_URL = "file:///android_asset/"
        private const val MIME_TYPE = "text/html"
        private val ENCODING = StandardCharsets.UTF_8.name()
    }

    /**
     * WebView calls must stay on the thread the WebView was built on, and this handler pins them
     * to the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Built on the same handler, so interpretString's work joins the same FIFO queue as
     * postString, close and the setup below.
     */
    private val dispatcher = handler.asCoroutineDispatcher()

    init {
        // Setup is posted rather than run inline, so the constructor may run off the main thread,
        // and calls posted after construction queue behind it.
        handler.post {
            try {
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    // Routes page start, finish and error callbacks back to the overrides of this
                    // class.
                    webViewClient = this@WebViewJavaScriptInterpreter
                    // Each interactor is exposed to page scripts under its own name().
                    panamaInteractors.forEach { addJavascriptInterface(it, it.name()) }
                    // The asset base URL lets the page's script tag resolve panama.js from app
                    // assets.
                    loadDataWithBaseURL(
                        BASE_URL,
                        "<html><head><title>Dravoza DNA</title>" +
                                "<script src=\"file:///android_asset/panama.js\" type=\"text/javascript\"></script>" +
                                "<script>" + buildString {
                                    append("Panama.createService(")
                                    encodeAndAppend(panamaConfigurationFactory.build().toString())
                                    append(");")
                                } + "</script>" +
                                "</head></html>",
                        MIME_TYPE,
                        ENCODING,
                        null
                    )
                    // Stored only after the load has been started, so a call that runs before this
                    // step finds null.
                    webViewReference.set(this)
                }
            } catch (aRE: AndroidRuntimeException) {
                // If WebView creation throws, the reference stays null and every later call gets
                // null or is skipped.
                stateManager.updateState(State.LOADING_FAILED)
                errorAggregator.error(aRE)
            }
        }
    }


    override fun onPageFinished(webView: WebView, url: String) {
        // Registration waits for page finish, so the CallExecutor only gets the interpreter after
        // the page and its scripts have loaded.
        callExecutor.register(this)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        stateManager.updateState(State.LOADING)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // The state is lowered only from LOADING, so an error never overrides any other state, but
        // it is always reported.
        if (stateManager.getCurrentState() == State.LOADING) {
            stateManager.updateState(State.LOADING_FAILED)
        }
        errorAggregator.error(Exception("[JS] DNA error: code [$errorCode], description [[$description]], $failingUrl"))
    }

    override fun interpretVoid(call: String) {
        postString(call, null)
    }

    override fun postString(call: String, resultCallback: ValueCallback<String>?) {
        handler.post {
            try {
                Logger.debug(
                    { "[PA][CALL] postString -> Call: $call void:${resultCallback == null}" },
                    LogScope.JS)
                // evaluateJavascript returns Unit, so the elvis branch runs only when no WebView
                // is held, and the callback then gets null.
                webViewReference.get()?.evaluateJavascript(call, resultCallback) ?: resultCallback?.onReceiveValue(null)
            } catch (e: Exception) {
                errorAggregator.error(e)
            }
        }
    }

    override fun close() {
        // getAndSet on the main thread makes a repeated close find null and destroy nothing; later
        // calls then resolve to null.
        handler.post { webViewReference.getAndSet(null)?.destroy() }
    }

    override suspend fun interpretString(call: String): String? {
        return withContext(dispatcher) {
            suspendCoroutine<String?> { cont ->
                webViewReference.get()?.evaluateJavascript(call, ValueCallback { value ->
                    Logger.debug(
                        { "[PA][CALL] interpretString -> Call: $call response:$value" },
                        LogScope.JS
                    )
                    when {
                        // evaluateJavascript hands back JSON text, so a JS null or undefined
                        // arrives as the string "null" and is mapped to Kotlin null, the same as a
                        // missing WebView.
                        value == null || value == "null" -> cont.resume(null)
                        else -> cont.resume(value)
                    }
                }) ?: cont.resume(null)
            }
        }
    }
}
