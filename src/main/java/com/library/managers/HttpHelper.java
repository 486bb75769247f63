package com.library.managers;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * One shared HTTP client for the feed library: pooled connections for the task pool's threads,
 * connect and read time-outs, and a cookie store kept between requests until it is cleared.
 */
public class HttpHelper {

	private static final int CONNECTION_TIMEOUT_MILLIS = 20000;

	private static final int SOCKET_TIMEOUT_MILLIS = 30000;

	private static final int MAX_CONNECTIONS = 20;

	private static final CookieStore mCookieStore = new BasicCookieStore();

	private static HttpClient mHttpClient;

	private static synchronized HttpClient getHttpClient() {
		if (mHttpClient == null) {
			// Plain http only: httpclient's SSL factory clashes with the platform's older copy of
			// org.apache.http.conn.ssl, and every feed is served over http.
			Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder
					.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
			PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(
					socketFactoryRegistry);
			connectionManager.setMaxTotal(MAX_CONNECTIONS);
			connectionManager.setDefaultMaxPerRoute(MAX_CONNECTIONS);
			RequestConfig requestConfig = RequestConfig.custom()
					.setConnectTimeout(CONNECTION_TIMEOUT_MILLIS)
					.setSocketTimeout(SOCKET_TIMEOUT_MILLIS).build();
			mHttpClient = HttpClientBuilder.create()
					.setConnectionManager(connectionManager)
					.setDefaultRequestConfig(requestConfig)
					.setDefaultCookieStore(mCookieStore)
					.disableContentCompression().build();
		}
		return mHttpClient;
	}

	/**
	 * Executes the request on the shared client; the caller consumes the entity.
	 */
	public static HttpResponse execute(HttpUriRequest request) throws IOException {
		return getHttpClient().execute(request);
	}

	/**
	 * Clears the stored cookies when asked to, so the next request goes without them.
	 */
	public static void clearCookies(Boolean clear) {
		if (Boolean.TRUE.equals(clear)) {
			mCookieStore.clear();
		}
	}
}
