package com.OBRERIO.traderonline.util

import java.util.concurrent.TimeUnit

/**
 * Whether at least [days] whole days have passed since [timeMillis] (epoch milliseconds), e.g.
 * true 7 days and 1 minute after it for 7.
 */
fun hasDaysPassed(timeMillis: Long, days: Int): Boolean =
    System.currentTimeMillis() - timeMillis >= TimeUnit.DAYS.toMillis(days.toLong())

/** Whether a year (365 days) has passed since [timeMillis] (epoch milliseconds). */
fun has365DaysPassed(timeMillis: Long): Boolean = hasDaysPassed(timeMillis, 365)
