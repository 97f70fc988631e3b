/*
 * Success callback taking a session id: it logs the id at debug level under the tag "TAG", then
 * the collector's current status.
 */
package com.OBRERIO.traderonline.ui

import android.util.Log

import com.jalvafen.api.analytics.AnalyticsCollector

internal object LogDeviceDataSuccess: Function1<String?, Unit> {
    override fun invoke(sessionId: String?) {
        Log.d("TAG", "Client success completed with sessionId $sessionId")
        Log.d("TAG", "DDC status is ${AnalyticsCollector.getCollectionStatus()}")
    }
}
