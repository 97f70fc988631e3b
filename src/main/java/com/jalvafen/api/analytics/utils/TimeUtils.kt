package com.jalvafen.api.analytics.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The payload's timestamps: ISO 8601 in UTC with milliseconds, "2024-05-01T12:30:05.123Z". */
object TimeUtils {

    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /** The current time as a timestamp (the same as [getCurrentTime]). */
    val currentTime: String
        @JvmName("currentTimestamp") get() = getCurrentTime()

    /** The current time as a timestamp. */
    @JvmStatic
    fun getCurrentTime(): String = format(Date())

    /**
     * Milliseconds from [start] to [end] (never below 0), or null when either is missing or not a
     * timestamp of this form.
     */
    @JvmStatic
    fun getTimeDiff(start: String?, end: String?): Long? {
        val from = parse(start) ?: return null
        val to = parse(end) ?: return null
        return (to - from).coerceAtLeast(0L)
    }

    /** Epoch milliseconds of a timestamp of this form, or null. */
    private fun parse(timestamp: String?): Long? {
        if (timestamp.isNullOrBlank()) return null
        return try {
            formatter().parse(timestamp)?.time
        } catch (e: ParseException) {
            null
        }
    }

    private fun format(date: Date): String = formatter().format(date)

    // SimpleDateFormat is not thread-safe: one per call.
    private fun formatter() = SimpleDateFormat(PATTERN, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }
}
