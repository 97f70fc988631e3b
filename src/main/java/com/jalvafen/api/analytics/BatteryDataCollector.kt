package com.jalvafen.api.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * The battery's state for the screen's session: charge, charging, power source, temperature,
 * health and whether it is low. [registerAllReceivers] (on every started activity) listens to the
 * battery broadcasts until [unRegisterReceivers] has been called as often (every stopped
 * activity); [collectBatteryInformation] uses the latest broadcast, or the system's sticky one
 * when none came yet.
 */
class BatteryDataCollector(private val context: Context) {

    /** Writes the battery's state into [AnalyticsConstants.formSession]; nothing without a session. */
    fun collectBatteryInformation() {
        val session = AnalyticsConstants.formSession ?: return
        val battery = latestBatteryIntent
            ?: (context.applicationContext ?: context).registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?: return
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        session.battery_level = if (level >= 0 && scale > 0) level * 100 / scale else null
        val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        session.battery_charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
            status == BatteryManager.BATTERY_STATUS_FULL
        session.battery_plugged = when (battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            BatteryManager.BATTERY_PLUGGED_AC -> "ac"
            BatteryManager.BATTERY_PLUGGED_USB -> "usb"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "wireless"
            BatteryManager.BATTERY_PLUGGED_DOCK -> "dock"
            else -> "none"
        }
        val temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Int.MIN_VALUE)
        session.battery_temperature_c = if (temperature == Int.MIN_VALUE) null else temperature / 10.0
        session.battery_health = when (battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            BatteryManager.BATTERY_HEALTH_GOOD -> "good"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "overheat"
            BatteryManager.BATTERY_HEALTH_DEAD -> "dead"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "over_voltage"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "failure"
            BatteryManager.BATTERY_HEALTH_COLD -> "cold"
            else -> "unknown"
        }
        session.battery_low = batteryLow
    }

    companion object {
        @Volatile
        private var latestBatteryIntent: Intent? = null

        @Volatile
        private var batteryLow: Boolean? = null

        private var receiver: BroadcastReceiver? = null
        private var startedCount = 0

        /** Starts listening to the battery broadcasts, if this is the first started activity. */
        @JvmStatic
        @Synchronized
        fun registerAllReceivers(context: Context) {
            startedCount++
            if (receiver != null) return
            val batteryReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        Intent.ACTION_BATTERY_CHANGED -> latestBatteryIntent = intent
                        Intent.ACTION_BATTERY_LOW -> batteryLow = true
                        Intent.ACTION_BATTERY_OKAY -> batteryLow = false
                    }
                }
            }
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_BATTERY_LOW)
                addAction(Intent.ACTION_BATTERY_OKAY)
            }
            // ACTION_BATTERY_CHANGED is sticky: registering hands back (and delivers) the last one.
            (context.applicationContext ?: context).registerReceiver(batteryReceiver, filter)
                ?.takeIf { it.action == Intent.ACTION_BATTERY_CHANGED }
                ?.let { latestBatteryIntent = it }
            receiver = batteryReceiver
        }

        /** Stops listening when the last started activity stops. */
        @JvmStatic
        @Synchronized
        fun unRegisterReceivers(context: Context) {
            if (startedCount > 0) startedCount--
            val current = receiver ?: return
            if (startedCount > 0) return
            receiver = null
            try {
                (context.applicationContext ?: context).unregisterReceiver(current)
            } catch (e: IllegalArgumentException) {
                // Already unregistered.
            }
        }
    }
}
