/*
 * Fetches analytics by running Panama calls through the CallExecutor. Each of the four suspend
 * getters awaits a string and parses it into a JSONObject. If the call or the parse throws, it
 * passes the exception to handleException and returns an empty JSONObject. getPublicAnalytics
 * instead posts its call and hands the raw string to the caller's callback.
 */
package io.dravoza.dna.core.analytics

import android.webkit.ValueCallback
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.handleException
import io.dravoza.dna.core.utils.toJsonObject
import org.json.JSONObject

class AnalyticsHandler(private var callExecutor: CallExecutor) {

    suspend fun getConnectionAnalytics(): JSONObject {
        return try {
            // The getter suspends here until the script result arrives, then parses it.
            val jsCallResult = callExecutor.executeString("Panama.getConnectionAnalytics();")
            jsCallResult.toJsonObject()
        } catch (e: Exception) {
            handleException(e)
            JSONObject()
        }
    }

    suspend fun getControlAnalytics(): JSONObject {
        return try {
            val jsCallResult = callExecutor.executeString("Panama.getControlAnalytics();")
            jsCallResult.toJsonObject()
        } catch (e: Exception) {
            handleException(e)
            JSONObject()
        }
    }

    /**
     * Returns at once; the result reaches resultCallback unparsed, with no empty-object fallback
     * here.
     */
    fun getPublicAnalytics(resultCallback: ValueCallback<String>) {
        callExecutor.postString("Panama.getPublicAnalytics();", resultCallback)
    }

    suspend fun getStatsAnalytics(): JSONObject {
        return try {
            val jsCallResult = callExecutor.executeString("Panama.getStatsAnalytics();")
            jsCallResult.toJsonObject()
        } catch (e: Exception) {
            handleException(e)
            JSONObject()
        }
    }

    suspend fun getTrafficAnalytics(): JSONObject {
        return try {
            val jsCallResult = callExecutor.executeString("Panama.getTrafficAnalytics();")
            jsCallResult.toJsonObject()
        } catch (e: Exception) {
            handleException(e)
            JSONObject()
        }
    }

}
