// Stand-in for the Airship (Urban Airship) SDK (not served by the registry): only the members the app calls.
// takeOff starts it: the push manager, the channel, the URL allow list and the privacy manager of this app.
package com.urbanairship

import android.app.Application
import android.content.Context
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager

class UAirship private constructor(private val context: Context) {
    val pushManager: PushManager = PushManager(context)
    val channel: AirshipChannel = AirshipChannel()
    val urlAllowList: UrlAllowList = UrlAllowList()
    val privacyManager: PrivacyManager = PrivacyManager(context)
    val analytics: Analytics = Analytics()

    companion object {
        private var instance: UAirship? = null

        @JvmStatic
        fun takeOff(application: Application) {
            if (instance?.context !== application) {
                instance = UAirship(application)
            }
        }

        @JvmStatic
        fun isFlying(): Boolean = instance != null

        @JvmStatic
        fun shared(): UAirship = instance ?: throw IllegalStateException("Take off must be called first")

        @JvmStatic
        fun getApplicationContext(): Context = shared().context
    }
}
