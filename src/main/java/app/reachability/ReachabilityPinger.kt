/*
 * Checks whether a network can reach the outside by opening a TCP connection through that
 * network's socket factory, to a host and port read once from app resources.
 */
package app.reachability

import android.util.Log
import app.common.AppResources
import app.streaming.R
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

object ReachabilityPinger {

    private val pingIp = AppResources.getString(R.string.reachabilityPingIp)
    private val pingPort = AppResources.getInteger(R.integer.reachabilityPingPort)

    fun pingHost(socketFactory: SocketFactory): Boolean {
        return try {
            Log.d("NETWORK_HAS_INTERNET", "PINGING $pingIp on port $pingPort.")

            val socket = socketFactory.createSocket()
            if (socket == null) throw IOException("Socket is null.")

            try {
                // The connect waits at most 1000 ms and the socket closes either way; only an
                // IOException becomes false, and other exceptions reach the caller.
                socket.connect(InetSocketAddress(pingIp, pingPort), 1000)
            } finally {
                socket.close()
            }

            Log.d("NETWORK_HAS_INTERNET", "PING success.")
            true
        } catch (e: IOException) {
            Log.e("NETWORK_HAS_INTERNET", "No internet connection. $e")
            false
        }
    }
}
