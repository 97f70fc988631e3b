package com.jalvafen.api.analytics

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.EditText
import com.jalvafen.api.DataCollector
import com.jalvafen.api.analytics.model.FormSession
import java.util.WeakHashMap

/**
 * The collector's entry point for the host app (merchant id, analytics switch, environment,
 * device data collection and its status, all static), and the collector of one screen's
 * interactions.
 *
 * `AnalyticsCollector(view, context)` starts collecting the screen whose root is [view]: the
 * touches on the activity's window (down and up, with their position and time since the screen
 * started) go into the screen's session, and the input fields of the view tree are watched for
 * edits, also those added later (a global layout listener looks for new ones). It replaces the
 * screen collected before. `AnalyticsCollector(context).submitInputSession()` then writes the
 * screen's input fields into the session when the screen is left.
 *
 * Nothing is recorded before the session is ready ([AnalyticsConstants.isReadyToCollect]) or with
 * analytics switched off. Field contents are never read, only their length and how they were
 * edited.
 */
class AnalyticsCollector(view: View?, private val context: Context) {

    /** The root of the screen being collected; null once the screen is left (or cleared by the host). */
    private var viewGroup: ViewGroup? = null
    private var layoutListener: LayoutListener? = null
    private var observer: ViewTreeObserver? = null

    /** A collector of the current screen's input fields, to [submitInputSession] them. */
    constructor(context: Context) : this(null, context)

    init {
        if (view != null) {
            startScreen(view)
        }
    }

    private fun startScreen(view: View) {
        instance?.stop()
        screenStartUptime = android.os.SystemClock.uptimeMillis()
        synchronized(watchedFields) {
            watchedFields.keys.toList().forEach { watchedFields[it] = FieldStats() }
        }
        val root = view as? ViewGroup ?: view.parent as? ViewGroup
        viewGroup = root
        if (root != null) {
            watchInputFields(root)
            val listener = LayoutListener()
            observer = root.viewTreeObserver.also { it.addOnGlobalLayoutListener(listener) }
            layoutListener = listener
        }
        (context as? Activity)?.window?.let { installTouchRecorder(it) }
        instance = this
    }

    private fun stop() {
        val listener = layoutListener
        if (listener != null) {
            val registeredOn = observer
            if (registeredOn != null && registeredOn.isAlive) {
                registeredOn.removeOnGlobalLayoutListener(listener)
            } else {
                viewGroup?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
        layoutListener = null
        observer = null
        viewGroup = null
    }

    /**
     * Writes the input fields of the screen being collected (or, when none is, of this
     * activity's content) into [AnalyticsConstants.formSession]: each field's id, kind, length
     * and its edits since the screen started.
     */
    fun submitInputSession() {
        if (!collecting()) return
        val session = AnalyticsConstants.formSession ?: return
        val root = instance?.viewGroup
            ?: ((context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0) as? ViewGroup)
            ?: return
        val fields = ArrayList<FormSession.InputField>()
        for ((index, field) in editTexts(root).withIndex()) {
            val stats = synchronized(watchedFields) { watchedFields[field] }
            val editing = if (stats != null && stats.firstEdit > 0) stats.lastEdit - stats.firstEdit else null
            fields.add(
                FormSession.InputField(
                    field_id = fieldId(field, index),
                    input_type = inputKind(field.inputType),
                    length = field.text?.length ?: 0,
                    edit_count = stats?.edits ?: 0,
                    ms_editing = editing
                )
            )
        }
        session.input_fields = fields
    }

    /** Finds the input fields added since the last layout and watches them. */
    private inner class LayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewGroup?.let { watchInputFields(it) }
        }
    }

    /** How often a field was edited since the screen started, and when (uptime ms). */
    private class FieldStats {
        var edits = 0
        var firstEdit = 0L
        var lastEdit = 0L
    }

    /** Records the touches of a window, then hands every call on to the window's own callback. */
    private class TouchRecorder(private val delegate: Window.Callback) : Window.Callback by delegate {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            recordTouch(event)
            return delegate.dispatchTouchEvent(event)
        }

        override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>?, menu: Menu?, deviceId: Int) {
            delegate.onProvideKeyboardShortcuts(data, menu, deviceId)
        }

        override fun onPointerCaptureChanged(hasCapture: Boolean) {
            delegate.onPointerCaptureChanged(hasCapture)
        }
    }

    companion object {
        /** [getCollectionStatus]: device data collection has not been asked for. */
        const val STATUS_NOT_STARTED = 0

        /** [getCollectionStatus]: the device data is being posted. */
        const val STATUS_IN_PROGRESS = 1

        /** [getCollectionStatus]: the service accepted the device data; screens are collected. */
        const val STATUS_COMPLETED = 2

        /** [getCollectionStatus]: the last collection failed (see [DataCollector.Error]). */
        const val STATUS_FAILED = 3

        /** At most this many touches go into one payload. */
        private const val MAX_TOUCH_EVENTS = 200

        /** The collector of the screen being collected. */
        @Volatile
        private var instance: AnalyticsCollector? = null

        private var screenStartUptime = 0L

        /** Every input field watched, with its edits on the current screen. */
        private val watchedFields = WeakHashMap<EditText, FieldStats>()

        /** The merchant whose data this is; device data is not collected without it. */
        @JvmStatic
        fun setMerchantId(merchantId: String?) {
            AnalyticsConstants.merchantId = merchantId?.trim()
        }

        /** Switches analytics (screens, touches, input fields) on or off. */
        @JvmStatic
        fun collectAnalytics(collect: Boolean) {
            AnalyticsConstants.collectAnalyticsAppLevel = collect
        }

        /** 1 for the test service, 2 for production; anything else is refused. */
        @JvmStatic
        fun setEnvironment(environment: Int) {
            require(
                environment == AnalyticsConstants.ENVIRONMENT_TEST ||
                    environment == AnalyticsConstants.ENVIRONMENT_PRODUCTION
            ) { "Unknown environment $environment (1 test, 2 production)" }
            AnalyticsConstants.environment = environment
        }

        /**
         * Collects the device data for a new session (see [DataCollector]), or reuses the
         * session whose device data this process already collected; then [onSuccess] gets the
         * session id, or [onFailure] the session id and the reason. Both run on the main thread.
         */
        @JvmStatic
        fun collectDeviceDataForSession(
            context: Context,
            onSuccess: (String?) -> Unit,
            onFailure: (String?, DataCollector.Error?) -> Unit
        ) {
            DataCollector.getInstance(context).collect(onSuccess, onFailure)
        }

        /** [STATUS_NOT_STARTED], [STATUS_IN_PROGRESS], [STATUS_COMPLETED] or [STATUS_FAILED]. */
        @JvmStatic
        fun getCollectionStatus(): Int = AnalyticsConstants.collectionStatus

        private fun collecting() = AnalyticsConstants.isReadyToCollect && AnalyticsConstants.collectAnalyticsAppLevel

        private fun installTouchRecorder(window: Window) {
            val current = window.callback ?: return
            if (current !is TouchRecorder) {
                window.callback = TouchRecorder(current)
            }
        }

        private fun recordTouch(event: MotionEvent) {
            if (!collecting()) return
            val action = when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> "down"
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> "up"
                else -> return
            }
            val session = AnalyticsConstants.formSession ?: return
            if (session.touch_events.size >= MAX_TOUCH_EVENTS) return
            val pointer = event.actionIndex
            session.touch_events.add(
                FormSession.TouchEvent(
                    action = action,
                    x = event.getX(pointer),
                    y = event.getY(pointer),
                    pressure = event.getPressure(pointer),
                    ms_since_screen_start = (event.eventTime - screenStartUptime).coerceAtLeast(0L)
                )
            )
        }

        private fun watchInputFields(root: ViewGroup) {
            for (field in editTexts(root)) {
                synchronized(watchedFields) {
                    if (watchedFields.containsKey(field)) return@synchronized
                    watchedFields[field] = FieldStats()
                    field.addTextChangedListener(EditWatcher(field))
                }
            }
        }

        private fun editTexts(root: ViewGroup): List<EditText> {
            val found = ArrayList<EditText>()
            val pending = ArrayDeque<View>()
            pending.add(root)
            while (pending.isNotEmpty()) {
                val view = pending.removeFirst()
                if (view is EditText) {
                    found.add(view)
                } else if (view is ViewGroup) {
                    for (i in 0 until view.childCount) {
                        view.getChildAt(i)?.let { pending.add(it) }
                    }
                }
            }
            return found
        }

        private fun fieldId(field: EditText, index: Int): String {
            if (field.id != View.NO_ID) {
                try {
                    return field.resources.getResourceEntryName(field.id)
                } catch (e: Resources.NotFoundException) {
                    // A generated id: fall back to the position.
                }
            }
            return "field_$index"
        }

        private fun inputKind(inputType: Int): String {
            val variation = inputType and InputType.TYPE_MASK_VARIATION
            return when (inputType and InputType.TYPE_MASK_CLASS) {
                InputType.TYPE_CLASS_NUMBER ->
                    if (variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) "password" else "number"
                InputType.TYPE_CLASS_PHONE -> "phone"
                InputType.TYPE_CLASS_DATETIME -> "datetime"
                else -> when (variation) {
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                    InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> "email"
                    InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                    InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD -> "password"
                    else -> "text"
                }
            }
        }

        /** Counts a field's edits while collecting. */
        private class EditWatcher(field: EditText) : TextWatcher {
            private val field = java.lang.ref.WeakReference(field)

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!collecting()) return
                val view = field.get() ?: return
                val now = android.os.SystemClock.uptimeMillis()
                synchronized(watchedFields) {
                    val stats = watchedFields[view] ?: return
                    if (stats.firstEdit == 0L) stats.firstEdit = now
                    stats.lastEdit = now
                    stats.edits++
                }
            }
        }
    }
}
