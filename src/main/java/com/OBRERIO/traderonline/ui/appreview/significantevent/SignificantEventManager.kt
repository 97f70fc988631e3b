package com.OBRERIO.traderonline.ui.appreview.significantevent

import android.content.SharedPreferences
import androidx.core.content.edit
import com.OBRERIO.traderonline.di.SharedPreferencesModule
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * Counts the user's significant events ([SignificantEventType]) towards the in-app review prompt.
 *
 * The count is kept in the app's shared preferences, so it carries over from one launch to the
 * next. When [trackEvent] brings it to the threshold, a trigger becomes pending, the event's name
 * becomes [significateEvent], the count starts over for the next prompt, and the callback given
 * to [startNewSession] runs. The threshold is the remote minimum while [setShowMinEvent] is true
 * (the review prompt may show now), else the remote maximum (the count at which it shows at the
 * latest); both come from [setRemoteSignificateEvent] and are kept for the next launches, the
 * Remote Config defaults (3 and 10) until then. A threshold of 0 or less never triggers.
 *
 * A session (one process start, [startNewSession]) triggers at most once, and not after a review
 * dialog was shown in it ([setShowDialog]). After [disableSignificantEvent] nothing is counted or
 * triggered.
 */
@Singleton
class SignificantEventManager @Inject constructor(
    @Named(SharedPreferencesModule.NAME) private val prefs: SharedPreferences
) {

    private var onThresholdReached: (() -> Unit)? = null
    private var enabled = true
    private var showMinEvent = true
    private var showDialog = false
    private var triggeredThisSession = false
    private var triggerPending = false

    /**
     * The name of the [SignificantEventType] that reached the threshold this session, or null
     * when none did.
     */
    var significateEvent: String? = null
        private set

    /** The days the review prompt waits before showing again after it was closed. */
    val daysWaitingShowReviewAgain: Int
        get() = prefs.getInt(KEY_DAYS_WAITING, DEFAULT_DAYS_WAITING)

    /**
     * Starts a session: forgets the previous session's trigger, event and shown dialog, and
     * calls [onThresholdReached] (on the thread of [trackEvent]) each time the threshold is
     * reached from now on.
     */
    @Synchronized
    fun startNewSession(onThresholdReached: () -> Unit) {
        this.onThresholdReached = onThresholdReached
        showDialog = false
        triggeredThisSession = false
        triggerPending = false
        significateEvent = null
    }

    /** Keeps the remote minimum and maximum event counts (see the class comment). */
    fun setRemoteSignificateEvent(min: Int, max: Int) {
        prefs.edit {
            putInt(KEY_MIN_EVENTS, min)
            putInt(KEY_MAX_EVENTS, max)
        }
    }

    fun setDaysWaitingShowReviewAgain(days: Int) {
        prefs.edit { putInt(KEY_DAYS_WAITING, days) }
    }

    /** True: the minimum event count triggers; false: only the maximum does. */
    @Synchronized
    fun setShowMinEvent(showMinEvent: Boolean) {
        this.showMinEvent = showMinEvent
    }

    /** Tells whether a review dialog is shown in this session; while it is, nothing triggers. */
    @Synchronized
    fun setShowDialog(showDialog: Boolean) {
        this.showDialog = showDialog
    }

    /** Stops counting and triggering (the review feature is off). */
    @Synchronized
    fun disableSignificantEvent() {
        enabled = false
        triggerPending = false
    }

    /**
     * Counts [type]. Reaching the threshold sets the pending trigger and calls the session's
     * callback.
     */
    fun trackEvent(type: SignificantEventType) {
        val callback: (() -> Unit)?
        synchronized(this) {
            if (!enabled) {
                return
            }
            val count = prefs.getInt(KEY_GLOBAL_COUNT, 0) + 1
            val threshold = currentThreshold()
            if (threshold <= 0 || count < threshold || triggeredThisSession || showDialog) {
                prefs.edit { putInt(KEY_GLOBAL_COUNT, count) }
                return
            }
            prefs.edit { putInt(KEY_GLOBAL_COUNT, 0) }
            triggeredThisSession = true
            triggerPending = true
            significateEvent = type.name
            callback = onThresholdReached
        }
        // Outside the lock: the callback may call back into this manager.
        callback?.invoke()
    }

    /**
     * Whether the review prompt is due now: a trigger is pending and no review dialog is shown.
     * True consumes the trigger, so each trigger leads to one prompt.
     */
    @Synchronized
    fun triggerDialogSignificantEvent(): Boolean {
        if (!enabled || showDialog || !triggerPending) {
            return false
        }
        triggerPending = false
        return true
    }

    /** Drops the pending trigger (the prompt it asked for is being handled). */
    @Synchronized
    fun resetTrigger() {
        triggerPending = false
    }

    /** Starts the count over, so the next prompt needs a whole threshold of new events. */
    fun resetGlobalCount() {
        prefs.edit { putInt(KEY_GLOBAL_COUNT, 0) }
    }

    private fun currentThreshold(): Int =
        if (showMinEvent) {
            prefs.getInt(KEY_MIN_EVENTS, DEFAULT_MIN_EVENTS)
        } else {
            prefs.getInt(KEY_MAX_EVENTS, DEFAULT_MAX_EVENTS)
        }

    companion object {
        private const val KEY_GLOBAL_COUNT = "significant_event_count"
        private const val KEY_MIN_EVENTS = "significant_event_min"
        private const val KEY_MAX_EVENTS = "significant_event_max"
        private const val KEY_DAYS_WAITING = "significant_event_days_show_review_again"

        // The Remote Config defaults of FirebaseConfig.
        private const val DEFAULT_MIN_EVENTS = 3
        private const val DEFAULT_MAX_EVENTS = 10
        private const val DEFAULT_DAYS_WAITING = 30
    }
}
