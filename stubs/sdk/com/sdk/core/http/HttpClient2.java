// Stand-in for the Outbrain SDK's HTTP client (the Outbrain SDK is not served): Apache's default client.
package com.sdk.core.http;

import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClient2 extends DefaultHttpClient {
}
