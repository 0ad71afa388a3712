/*
 * Wraps another SSLSocketFactory. Each createSocket overload asks the delegate for a socket, casts
 * it to SSLSocket and hands it to es together with this factory, while the cipher suite queries
 * are answered by the delegate unchanged. The no-argument constructor uses the process-wide
 * default factory of HttpsURLConnection as the delegate.
 */
package com.google.android.gms.measurement.b;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class er extends SSLSocketFactory {
	private final SSLSocketFactory a;

	er() {
		// The default factory is read once here and kept, so a later
		// HttpsURLConnection.setDefaultSSLSocketFactory call does not change an existing instance.
		this(HttpsURLConnection.getDefaultSSLSocketFactory());
	}

	private er(final SSLSocketFactory delegate) {
		this.a = delegate;
	}

	/**
	 * Every createSocket overload funnels through here, so the es wrapper is applied in one place.
	 * The cast made before each call throws ClassCastException if the delegate returns a socket
	 * that is not an SSLSocket.
	 */
	private final SSLSocket a(SSLSocket sock) {
		return new es(this, sock);
	}

	@Override
	public final String[] getDefaultCipherSuites() {
		return this.a.getDefaultCipherSuites();
	}

	@Override
	public final String[] getSupportedCipherSuites() {
		return this.a.getSupportedCipherSuites();
	}

	@Override
	public final Socket createSocket() throws IOException {
		return a((SSLSocket) this.a.createSocket());
	}

	@Override
	public final Socket createSocket(final String host, final int port)
			throws IOException {
		return a((SSLSocket) this.a.createSocket(host, port));
	}

	@Override
	public final Socket createSocket(final String host, final int port,
			final InetAddress localAddress, final int localPort)
			throws IOException {
		return a((SSLSocket) this.a.createSocket(host, port,
				localAddress, localPort));
	}

	@Override
	public final Socket createSocket(final InetAddress host, final int port)
			throws IOException {
		return a((SSLSocket) this.a.createSocket(host, port));
	}

	@Override
	public final Socket createSocket(final InetAddress address, final int port,
			final InetAddress localAddress, final int localPort)
			throws IOException {
		return a((SSLSocket) this.a.createSocket(address, port,
				localAddress, localPort));
	}

	@Override
	public final Socket createSocket(final Socket socket, final String host,
			final int port, final boolean autoClose) throws IOException {
		return a((SSLSocket) this.a.createSocket(socket, host,
				port, autoClose));
	}
}
