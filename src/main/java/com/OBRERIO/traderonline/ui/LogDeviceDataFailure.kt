/*
 * Failure callback taking a session id and an error: it logs both at debug level under the tag
 * "TAG", then logs the collector's current status.
 */
package com.OBRERIO.traderonline.ui

import android.util.Log

import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.AnalyticsCollector

internal object LogDeviceDataFailure: Function2<String?, DataCollector.Error?, Unit> {
    override fun invoke(sessionId: String?, error: DataCollector.Error?) {
        Log.d("TAG", "client failed with sessionId $sessionId, error $error")
        Log.d("TAG", "DDC status is ${AnalyticsCollector.getCollectionStatus()}")
    }
}
