/*
 * An SSLSocketFactory that passes every call to a TLS SSLContext built on the platform's default
 * trust manager. It then limits each SSLSocket it creates to TLS 1.2 and 1.3, out of the protocols
 * that socket supports. The trust manager is public so it can be handed over together with this
 * factory.
 */
package me.greenlight.platform.networking

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Socket factory on the system trust store whose sockets have TLS 1.2 enabled.
 */
public class TLSSocketFactory : SSLSocketFactory() {
    /**
     * Declared before delegate, which reads it during initialisation, so the order of these
     * properties matters.
     */
    private val trustManager: X509TrustManager = systemDefaultTrustManager()
    private val delegate: SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    public fun systemDefaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted certificates.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    private fun Socket.enableTls(): Socket = apply {
        // Supported protocols other than TLSv1.2 and TLSv1.3 are dropped, and the rest keep their
        // supported order. A socket that is not an SSLSocket is returned unchanged.
        if (this is SSLSocket) enabledProtocols = supportedProtocols.filter { it == "TLSv1.2" || it == "TLSv1.3" }.toTypedArray()
    }

    /**
     * Cipher suite queries are passed straight to the delegate.
     */
    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    /**
     * This layered form wraps an already connected socket, such as one tunnelled through a proxy.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        delegate.createSocket(s, host, port, autoClose).enableTls()
    override fun createSocket(host: String, port: Int): Socket = delegate.createSocket(host, port).enableTls()
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket =
        delegate.createSocket(host, port, localHost, localPort).enableTls()
    override fun createSocket(host: InetAddress, port: Int): Socket = delegate.createSocket(host, port).enableTls()
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        delegate.createSocket(address, port, localAddress, localPort).enableTls()
}
