package com.jalvafen.api.analytics.enums

/**
 * The activity lifecycle events a host application forwards to
 * [com.jalvafen.api.analytics.AnalyticsApplication.registerJalvafenEvents].
 */
enum class EventEnums {
    EVENT_STARTED,
    EVENT_RESUMED,
    EVENT_PAUSED,
    EVENT_STOPPED
}
