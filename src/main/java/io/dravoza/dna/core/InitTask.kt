/*
 * Decides at construction whether the delivery client should be activated. A coroutine on the IO
 * dispatcher posts device and app details to the backend and reads the activateDeliveryClient flag
 * from the reply. Unless that step FAILED, it then asks libLoader to load the native library. end
 * folds both outcomes into one status, stores it in initResult and passes it to the listener on
 * the main thread. No call is needed to start the task; cancel stops it.
 */
package io.dravoza.dna.core

import android.content.Context

import io.dravoza.dna.core.context.loader.JSON
import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.system.SystemInformationService
import io.dravoza.dna.core.utils.loadBodyString
import io.dravoza.dna.core.utils.packageInfo

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

@OptIn(DelicateCoroutinesApi::class)
internal class InitTask(
    val context: Context,
    val deliveryClientKey: String,
    val backendUrl: String,
    val libLoader: LibLoader,
    val listener: (DnaClientInitizationStatus) -> Unit
) {

    /**
     * Null until end runs, then holds the final status for any thread to read.
     */
    val initResult: AtomicReference<DnaClientInitizationStatus?> = AtomicReference(null)
    /**
     * Taken at construction, so the time that end logs covers the backend call and the library
     * load.
     */
    val initTimeMs: Long = System.currentTimeMillis()

    /**
     * Launched in a property initializer, so it starts when the constructor runs; in GlobalScope,
     * only cancel stops it.
     */
    private val initJob: Job = GlobalScope.launch(Dispatchers.IO) {
        Logger.info("[DC_ACTIVATION] - Starting")

        Logger.info("[DC_ACTIVATION] - Contacting backend")
        // Turns OkHttp's callback-based enqueue into a suspend point; every path out resumes the
        // continuation with a status.
        val backendDCStatus = suspendCancellableCoroutine<DnaClientInitStatusBackend> { continuation ->
            runCatching {

                // A new client is built for each task; callTimeout limits the whole call, from
                // connect through reading the body, to 6000 ms.
                val okHttpCallFactory = OkHttpClient.Builder()
                    .callTimeout(6000, TimeUnit.MILLISECONDS)
                    .addInterceptor(object : Interceptor {
                        // Times chain.proceed only, which ends when the headers arrive, not the
                        // body read in onResponse.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val start = System.currentTimeMillis()
                            val res = chain.proceed(chain.request())
                            Logger.info("[DC_ACTIVATION] - Backend request done in ${System.currentTimeMillis() - start} ms")
                            return res
                        }
                    })
                    .build()

                okHttpCallFactory
                    .newCall(buildDCActivationRequest())
                    .enqueue(
                        object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                Logger.info("[DC_ACTIVATION] - Contacting backend FAILED -> $e")
                                // The empty lambda is the onCancellation handler: if the job is
                                // already cancelled, the value is dropped.
                                continuation.resume(DnaClientInitStatusBackend.FAILED) {}
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // An unreadable body, a missing key or a non-boolean flag gives a
                                // failed Result, which maps to FAILED; e.g.
                                // {"activateDeliveryClient":"true"} fails the cast.
                                val status = Result.runCatching {
                                    val responseBody = response.loadBodyString()
                                    try {
                                        JSONObject(responseBody)["activateDeliveryClient"] as Boolean
                                    } catch (err: Exception) {
                                        throw InvalidResponseBodyException(message = "$response, body=$responseBody", cause = err)
                                    }
                                }
                                val backendDcStatus = status.map { activate ->
                                    if (activate) DnaClientInitStatusBackend.YES else DnaClientInitStatusBackend.NO
                                }.getOrDefault(DnaClientInitStatusBackend.FAILED)

                                Logger.info("[DC_ACTIVATION] - Contacting backend SUCCESS -> result = ${backendDcStatus.name}")
                                continuation.resume(backendDcStatus) {}
                            }
                        })
            }.onFailure {
                // Reached when building the client or the request throws, e.g. when
                // Request.Builder.url rejects a malformed backendUrl.
                continuation.resume(DnaClientInitStatusBackend.FAILED) {}
            }
        }
        Logger.info("[DC_ACTIVATION] - Contacting backend ENDED, result = ${backendDCStatus.name}")

        // A failed backend call skips the library load, which is reported as NOT_DONE.
        if (backendDCStatus == DnaClientInitStatusBackend.FAILED) {
            end(DnaClientInitStatusLibLoad.NOT_DONE, backendDCStatus)
        } else {

            // Need here to load lib
            val libLoaded = libLoader.loadNativeIfNeeded(context)
            if (libLoaded) {
                end(DnaClientInitStatusLibLoad.SUCCESS, backendDCStatus)
            } else {
                Logger.info("[DC_ACTIVATION] - Loading shared webrtc lib FAILED")
                end(DnaClientInitStatusLibLoad.FAILED, backendDCStatus)
            }
        }
    }

    /**
     * Builds a JSON POST to backendUrl. Most optional fields are wrapped in runCatching, so a
     * value that throws only drops its key.
     */
    private fun buildDCActivationRequest(): Request {
        val builder = Request.Builder().post(
            (                JSONObject().apply {
                    put("dcKey", deliveryClientKey)
                    put("platform", "android")
                    put("sdkVersion", "3.23.0")
                    runCatching {
                        // os.arch can be absent; let leaves the key out when it is null.
                        System.getProperty("os.arch")?.let {
                            put("arch", it)
                        }
                    }
                    val deviceInfo = SystemInformationService(context.packageInfo())
                    put("osName", deviceInfo.osCommercialName)
                    runCatching { put("appHostVersion", deviceInfo.applicationVersion) }
                    runCatching { put("osVersion", deviceInfo.osVersion) }
                    runCatching { put("bundleId", deviceInfo.applicationBundleId) }
                    runCatching { put("model", deviceInfo.deviceModel) }
                }.toString()
            ).toRequestBody(JSON)
        )
        return builder.url(backendUrl).build()
    }

    /**
     * Sets initResult before notifying, so a listener that reads it sees the final status; the
     * listener runs on the main dispatcher.
     */
    private suspend fun end(linkLoadStatus: DnaClientInitStatusLibLoad, backendDCStatus: DnaClientInitStatusBackend) {
        val initStatus = DnaClientInitizationStatus(backendDCStatus, linkLoadStatus)
        initResult.set(initStatus)
        Logger.info("[DC_ACTIVATION] - Ending with final state => ${linkLoadStatus.name} / ${backendDCStatus.name}, activated ? ${initStatus.activated}, success ? ${initStatus.successful}; took ${System.currentTimeMillis() - initTimeMs} ms")
        withContext(Dispatchers.Main) {
            listener(initStatus)
        }
    }

    /**
     * If the coroutine is still waiting for the backend, or has not yet switched to the main
     * thread in end, the listener is never called.
     */
    fun cancel() {
        Logger.info("[DC_ACTIVATION] - An init task was cancelled")
        initJob.cancel()
    }
}
