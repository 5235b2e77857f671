// Stand-in for the Nielsen App SDK (not served by the registry): see AppSdk.kt.
package com.nielsen.app.sdk

interface IAppNotifier {
    fun onAppSdkEvent(timestamp: Long, code: Int, message: String?)
}
