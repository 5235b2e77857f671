/*
 * Runs a loopback-only proxy server that accepts TCP connections and handles each one in its own
 * coroutine. start binds a ServerSocket to proxyPort and launches an accept loop in the given
 * context. Each accepted socket gets a read timeout and a sequence number, then runs as a child of
 * one shared SupervisorJob. close cancels the accept loop and then that supervisor, which ends
 * every session still running.
 */
package io.dravoza.dna.core.proxy.server

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.utils.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.MediaType
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class WebServer(
        internal val proxyRequestExecutorCascade: ArrayList<ProxyRequestExecutor>,
        private val context: CoroutineContext,
        internal val proxyPort: Int
) : AutoStartable, AutoCloseable {

    companion object {
        const val MIME_PLAINTEXT = "text/plain"
        const val MIME_OCTET_STREAM = "application/octet-stream"
        /**
         * 5 * 60 * 1000 = 300000 ms, so a session read that waits five minutes without data throws
         * SocketTimeoutException.
         */
        private const val SOCKET_READ_TIMEOUT = 5 * 60 * 1000
        internal val TEXT_MEDIA_TYPE = "text/plain".toMediaTypeOrNull()!!
    }

    private var serverSocketJob: Job? = null
    /**
     * Starts at 1, so the first accepted connection is session 1, the next is session 2, and so
     * on.
     */
    private val connectionCounter = AtomicLong(1)
    /**
     * A SupervisorJob keeps one failing session from cancelling the other sessions.
     */
    private val supervisor = SupervisorJob()

    internal suspend fun handleSession(socket: Socket) {
        val sessionNumber = connectionCounter.getAndIncrement()
        // Launching returns at once, so the accept loop can take the next connection while this
        // session runs.
        GlobalScope.launch(context + supervisor) { socket.handleSessionRequest(sessionNumber, this@WebServer) }
    }

    override fun close() {
        serverSocketJob?.cancel()
        supervisor.cancel()
    }

    override fun start() {
        // A backlog of 0 makes ServerSocket use its default queue length.
        val serverSocket = ServerSocket(proxyPort, 0, InetAddress.getLoopbackAddress()).apply { reuseAddress = true }
        serverSocketJob = GlobalScope.launch(context) {
            // use closes the server socket when the loop ends, including on cancellation.
            serverSocket.use {
                logProxyDebug { "Dna proxy is ready to received call on port $proxyPort" }
                logProxyDebug { "Dna proxy will use following executor cascade ${proxyRequestExecutorCascade.joinToString(" -> ") { it::class.java.simpleName }}" }
                while (isActive && !serverSocket.isClosed) {
                    try {
                        // accept blocks its thread, so it runs on the IO dispatcher rather than on
                        // a thread from the caller's context.
                        async(Dispatchers.IO) {
                            serverSocket.accept()
                        }.await().apply {
                            soTimeout = SOCKET_READ_TIMEOUT
                        }.run {
                            handleSession(this)
                        }
                    } catch (e: Exception) {
                        handleException(e)
                    }
                }
            }
            logProxyDebug { "Dna proxy has been closed" }
        }
    }

    // Writes a debug log line in the proxy scope when debug logging is enabled.
    private inline fun logProxyDebug(message: () -> String) {
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, message(), null, arrayOf(LogScope.PROXY))
            Logger.sink.write(level, "[DNA]", log)
        }
    }
}
