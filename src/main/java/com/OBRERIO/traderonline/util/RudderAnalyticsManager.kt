package com.OBRERIO.traderonline.util

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import android.util.Log
import com.OBRERIO.traderonline.di.ApiEndpoints
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rudderstack.sdk.kotlin.core.internals.network.DefaultHttpURLConnectionFactory
import com.rudderstack.sdk.kotlin.core.internals.network.HttpURLConnectionFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * RudderStack analytics: the signed-in user's identity, sent to the RudderStack data plane's batch
 * endpoint ([BATCH_URL], through [ApiEndpoints.base]).
 *
 * Nothing is recorded or sent until [startRudderAnalytics] (the profile screens call it when the
 * remote "rudderstack_enabled" flag is on); calls before that are ignored. Once started, each call
 * becomes a message in a queue (at most [MAX_QUEUE_SIZE], the oldest dropped beyond that) that a
 * background thread posts as JSON, `{"batch": [...], "sentAt": ...}`, up to [MAX_BATCH_SIZE]
 * messages a request, [FLUSH_DELAY_MILLIS] after the first message is queued, through the
 * RudderStack connection factory with the write key as Basic credentials. A network failure, a
 * 429 or a 5xx keeps the messages queued and tries again later, waiting twice as long each time
 * (at most [MAX_RETRY_DELAY_MILLIS]); another refusal drops them. The queue lives in memory only.
 *
 * The anonymous id that the messages carry is made once per installation and kept in the
 * "rudderstack" preferences.
 */
class RudderAnalyticsManager internal constructor(
    private val connectionFactory: HttpURLConnectionFactory,
    private val batchUrl: () -> String,
    private val writeKeyOf: () -> String,
    private val flushDelayMillis: Long
) {

    /**
     * The production set-up: the SDK's connection factory, [BATCH_URL] and the write key of the
     * environment chosen when [startRudderAnalytics] runs.
     */
    constructor() : this(
        DefaultHttpURLConnectionFactory(),
        { ApiEndpoints.base(BATCH_URL) },
        { if (BuildConfigUtils.isDevEnvironment()) DEV_WRITE_KEY else PRODUCTION_WRITE_KEY },
        FLUSH_DELAY_MILLIS
    )

    private val lock = Any()
    private val queue = ArrayDeque<JsonObject>()
    private var executor: ScheduledExecutorService? = null
    private var flushScheduled = false
    private var retryDelayMillis = INITIAL_RETRY_DELAY_MILLIS
    private var anonymousId: String? = null
    private var writeKey = ""
    private var deviceContext: JsonObject? = null

    @Volatile
    private var configured = false

    init {
        instance = this
    }

    /** Whether [startRudderAnalytics] ran. */
    fun isAnalyticsConfigured(): Boolean = configured

    /**
     * Starts recording and sending: takes the write key, reads (or makes) the anonymous id and
     * reads the app and device details the messages carry. Later calls do nothing.
     */
    fun startRudderAnalytics(application: Application) {
        synchronized(lock) {
            if (configured) {
                return
            }
            writeKey = writeKeyOf()
            anonymousId = loadAnonymousId(application)
            deviceContext = buildDeviceContext(application)
            executor = Executors.newSingleThreadScheduledExecutor { runnable ->
                Thread(runnable, "rudderstack-flush").apply { isDaemon = true }
            }
            configured = true
        }
    }

    /**
     * Identifies the user: an "identify" message with [userId] (the user's tracking id) and the
     * traits email and name, each left out when null. Ignored before [startRudderAnalytics].
     */
    fun userIdentify(userId: String?, email: String?, fullName: String?) {
        if (!configured) {
            Log.d(TAG, "identify ignored: RudderStack is not started")
            return
        }
        val traits = JsonObject()
        traits.addProperty("anonymousId", anonymousId)
        userId?.let { traits.addProperty("userId", it) }
        email?.let { traits.addProperty("email", it) }
        fullName?.let { traits.addProperty("name", it) }
        enqueue(newMessage("identify", userId, traits))
    }

    private fun newMessage(type: String, userId: String?, traits: JsonObject): JsonObject {
        val context = deviceContext?.deepCopy() ?: JsonObject()
        context.add("traits", traits)
        context.addProperty("locale", Locale.getDefault().toLanguageTag())
        context.addProperty("timezone", TimeZone.getDefault().id)
        return JsonObject().apply {
            addProperty("messageId", UUID.randomUUID().toString())
            addProperty("type", type)
            addProperty("channel", "mobile")
            addProperty("anonymousId", anonymousId)
            userId?.let { addProperty("userId", it) }
            addProperty("originalTimestamp", timestamp())
            add("context", context)
        }
    }

    private fun enqueue(message: JsonObject) {
        synchronized(lock) {
            queue.addLast(message)
            while (queue.size > MAX_QUEUE_SIZE) {
                queue.removeFirst()
            }
            if (!flushScheduled) {
                scheduleFlushLocked(flushDelayMillis)
            }
        }
    }

    private fun scheduleFlushLocked(delayMillis: Long) {
        val executor = executor ?: return
        flushScheduled = true
        executor.schedule(Runnable { flush() }, delayMillis, TimeUnit.MILLISECONDS)
    }

    /** Runs on the flush thread: posts the oldest messages, then reschedules as the result asks. */
    private fun flush() {
        val batch: List<JsonObject>
        synchronized(lock) {
            flushScheduled = false
            if (queue.isEmpty()) {
                return
            }
            batch = queue.take(MAX_BATCH_SIZE)
        }
        val outcome = post(batch)
        synchronized(lock) {
            if (outcome == Outcome.RETRY) {
                scheduleFlushLocked(retryDelayMillis)
                retryDelayMillis = (retryDelayMillis * 2).coerceAtMost(MAX_RETRY_DELAY_MILLIS)
                return
            }
            // Each message has its own messageId; those dropped for the size limit meanwhile are
            // simply not found.
            val sent = batch.toHashSet()
            queue.removeAll { message -> message in sent }
            retryDelayMillis = INITIAL_RETRY_DELAY_MILLIS
            if (queue.isNotEmpty()) {
                scheduleFlushLocked(0)
            }
        }
    }

    private fun post(batch: List<JsonObject>): Outcome {
        val body = JsonObject().apply {
            add("batch", JsonArray().apply { batch.forEach { add(it) } })
            addProperty("sentAt", timestamp())
        }.toString().toByteArray(Charsets.UTF_8)
        val headers = mapOf(
            "Content-Type" to "application/json; charset=utf-8",
            "Authorization" to "Basic " + base64("$writeKey:"),
            "AnonymousId" to base64(anonymousId.orEmpty())
        )
        var connection: HttpURLConnection? = null
        return try {
            connection = connectionFactory.createConnection(URL(batchUrl()), headers)
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { it.write(body) }
            val code = connection.responseCode
            val response = readResponse(connection, code)
            when {
                code in 200..299 -> Outcome.SENT
                code == 429 || code >= 500 -> {
                    Log.w(TAG, "Batch of ${batch.size} not accepted now ($code), retrying later")
                    Outcome.RETRY
                }
                else -> {
                    Log.e(TAG, "Batch of ${batch.size} refused ($code): $response")
                    Outcome.DROP
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "Batch of ${batch.size} not sent, retrying later: ${e.message}")
            Outcome.RETRY
        } finally {
            connection?.disconnect()
        }
    }

    private fun readResponse(connection: HttpURLConnection, code: Int): String {
        val stream = (if (code >= 400) connection.errorStream else connection.inputStream) ?: return ""
        return stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
    }

    private enum class Outcome { SENT, RETRY, DROP }

    companion object {
        private const val TAG = "RudderAnalytics"

        /** The data plane's batch endpoint in production. */
        const val BATCH_URL = "https://rudder.traderonline.example/v1/batch"

        private const val PRODUCTION_WRITE_KEY = "YOUR_RUDDERSTACK_WRITE_KEY"
        private const val DEV_WRITE_KEY = "YOUR_RUDDERSTACK_DEV_WRITE_KEY"

        private const val FLUSH_DELAY_MILLIS = 2_000L
        private const val MAX_BATCH_SIZE = 100
        private const val MAX_QUEUE_SIZE = 1_000
        private const val INITIAL_RETRY_DELAY_MILLIS = 5_000L
        private const val MAX_RETRY_DELAY_MILLIS = 300_000L

        private const val PREFS_NAME = "rudderstack"
        private const val KEY_ANONYMOUS_ID = "anonymous_id"

        /** The manager the DI graph made (UtilsModule), or null before it did. */
        @JvmStatic
        @Volatile
        var instance: RudderAnalyticsManager? = null
            private set

        private fun loadAnonymousId(context: Context): String {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.getString(KEY_ANONYMOUS_ID, null)?.let { return it }
            val id = UUID.randomUUID().toString()
            prefs.edit().putString(KEY_ANONYMOUS_ID, id).apply()
            return id
        }

        private fun buildDeviceContext(application: Application): JsonObject {
            val packageName = application.packageName
            var versionName: String? = null
            var versionCode: Long? = null
            try {
                val info = application.packageManager.getPackageInfo(packageName, 0)
                versionName = info.versionName
                @Suppress("DEPRECATION")
                versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w(TAG, "No package info for $packageName")
            }
            val label = application.applicationInfo.loadLabel(application.packageManager).toString()
            return JsonObject().apply {
                add("app", JsonObject().apply {
                    addProperty("name", label)
                    addProperty("namespace", packageName)
                    addProperty("version", versionName)
                    addProperty("build", versionCode?.toString())
                })
                add("library", JsonObject().apply {
                    addProperty("name", packageName)
                    addProperty("version", versionName)
                })
                add("os", JsonObject().apply {
                    addProperty("name", "Android")
                    addProperty("version", Build.VERSION.RELEASE)
                })
                add("device", JsonObject().apply {
                    addProperty("manufacturer", Build.MANUFACTURER)
                    addProperty("model", Build.MODEL)
                })
            }
        }

        private fun timestamp(): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())

        private fun base64(text: String): String =
            Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
