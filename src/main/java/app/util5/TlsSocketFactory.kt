/*
 * Wraps the socket factory of a default-initialised TLS context and passes every socket it creates
 * through enableTls, so each connection offers only TLS 1.2 and 1.3 among the protocols the
 * platform supports. The cipher suite getters pass straight through.
 */
package app.util5

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * The platform's socket factory with TLS 1.2 (and 1.3 where offered) switched on for every socket.
 */
class TlsSocketFactory : SSLSocketFactory() {
    /**
     * Passing null to init takes the platform's default key managers, trust managers and random
     * source.
     */
    private val delegate: SSLSocketFactory = SSLContext.getInstance("TLS").apply { init(null, null, null) }.socketFactory

    private fun Socket.enableTls(): Socket = apply {
        // The filter keeps the supported order: a platform offering TLSv1.1, TLSv1.2 and TLSv1.3
        // leaves the socket with just the last two. A socket that is not an SSLSocket is returned
        // untouched.
        if (this is SSLSocket) enabledProtocols = supportedProtocols.filter { it == "TLSv1.2" || it == "TLSv1.3" }.toTypedArray()
    }

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean): Socket = delegate.createSocket(s, host, port, autoClose).enableTls()
    override fun createSocket(host: String?, port: Int): Socket = delegate.createSocket(host, port).enableTls()
    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int): Socket = delegate.createSocket(host, port, localHost, localPort).enableTls()
    override fun createSocket(host: InetAddress?, port: Int): Socket = delegate.createSocket(host, port).enableTls()
    override fun createSocket(address: InetAddress?, port: Int, localAddress: InetAddress?, localPort: Int): Socket = delegate.createSocket(address, port, localAddress, localPort).enableTls()
}
