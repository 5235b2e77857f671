/*
 * Replaces the User-Agent of each request with one built from the app's package name and version
 * name and the device's OS release, model and build ID.
 */
package fr.telrobex.login.core.data.libs.retrofit

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(context: Context) : Interceptor {

    private val packageName : String = context.packageName
    /**
     * The package lookup runs once, at construction; a null versionName appears as "null" in the
     * header.
     */
    private val info: PackageInfo = context.packageManager.getPackageInfo(packageName, 0)
    private val versionName = info.versionName

    override fun intercept(chain: Interceptor.Chain): Response {
        val plainRequest = chain.request()

        val userAgent = "$packageName/$versionName (Linux; Android ${Build.VERSION.RELEASE}; ${Build.MODEL} Build/${Build.ID})"
        val modifiedRequest =
            plainRequest.newBuilder().header("User-Agent", userAgent).build()

        //And here, the request is really executed - with a different UA
        return chain.proceed(modifiedRequest)
    }
}
