/* Stand-in for the RudderStack Kotlin SDK (not served here): the factory interface that
   DefaultHttpURLConnectionFactory implements. */
package com.rudderstack.sdk.kotlin.core.internals.network;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public interface HttpURLConnectionFactory {
    /** Opens a connection to url with the given request headers set. */
    HttpURLConnection createConnection(URL url, Map<String, String> headers);
}
