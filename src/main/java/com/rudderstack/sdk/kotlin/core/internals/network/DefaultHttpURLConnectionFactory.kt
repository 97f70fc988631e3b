/*
 * Opens an HttpURLConnection wrapped by Firebase Performance instrumentation, then applies fixed
 * timeouts and the caller's headers.
 */
package com.rudderstack.sdk.kotlin.core.internals.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.net.HttpURLConnection
import java.net.URL

internal class DefaultHttpURLConnectionFactory : HttpURLConnectionFactory {
    override fun createConnection(url: URL, headers: Map<String, String>): HttpURLConnection {
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        // Values are milliseconds: 10 seconds to connect and 20 seconds per read.
        connection.connectTimeout = 10000
        connection.readTimeout = 20000
        headers.forEach {
            connection.setRequestProperty(it.key, it.value)
        }
        return connection
    }
}
