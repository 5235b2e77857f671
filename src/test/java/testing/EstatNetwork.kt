package testing

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.streaming.R
import factory.EstatBuilderFactory
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The device's network as a phone reports it: the eStat SDK's network watch (the streaming tag's
 * environment, which its builder factory starts) hears of a Wi-Fi network with internet, whose
 * reachability ping (reachabilityPingIp / reachabilityPingPort, this machine) is answered here.
 */
object EstatNetwork {
    private val pings = LinkedBlockingQueue<Unit>()
    private var pingTarget: ServerSocket? = null

    private fun listen(port: Int) = try {
        ServerSocket(port, 50, InetAddress.getLoopbackAddress()).also { server ->
            thread(isDaemon = true) { while (true) server.accept().use { pings.add(Unit) } }
        }
    } catch (e: BindException) {
        null // another build's test holds the port: it answers the ping as well
    }

    fun connect(context: Context) {
        if (pingTarget == null) pingTarget = listen(context.resources.getInteger(R.integer.reachabilityPingPort))
        pings.clear()
        EstatBuilderFactory(context, false, "")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        pings.poll(5, TimeUnit.SECONDS)
        // The ping's result, then the reachability it gives, reach the environment on the main looper.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }
}
