/*
 * Fetches a page with one shared OkHttp client and hands the result to a ContentCallback. The
 * request runs on OkHttp's threads, and both outcomes are posted to the main looper.
 */
package network

import android.os.Handler
import android.os.Looper
import networkmodel.ContentResponse
import networkrequest.ContentCallback
import networkrequest.ContentRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Fetches a page off the main thread and answers the callback on the main thread. */
object NetworkClient {
    /**
     * One client for every request, so all calls share its connection pool and threads.
     */
    private val client = OkHttpClient()
    /**
     * Posts each callback to the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun send(request: ContentRequest, callback: ContentCallback) {
        // The User-Agent names the caller's SDK level, for example "Android 34".
        val call = Request.Builder().url(request.url).header("User-Agent", "Android ${request.sdkVersion}").build()
        // enqueue returns at once, and OkHttp calls back on its own thread.
        client.newCall(call).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A transport failure, such as a timeout or no network, goes to onError.
                mainHandler.post { callback.onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on the background thread, and use closes the response even
                // if reading throws.
                val body = response.use { it.body?.string().orEmpty() }
                mainHandler.post {
                    // A non-2xx answer, such as 404, becomes an IOException that names the code
                    // and the address.
                    if (response.isSuccessful) callback.onSuccess(ContentResponse(request.url, response.code, body))
                    else callback.onError(IOException("HTTP ${response.code} for ${request.url}"))
                }
            }
        })
    }
}
