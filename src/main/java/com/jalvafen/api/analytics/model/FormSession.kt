package com.jalvafen.api.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * What is known about the screen being collected: its name and times, the device's state while
 * it was shown (battery, orientation, sensors, rooted), and the user's interactions with it (the
 * touches and the input fields). The field names are those of the JSON payload.
 *
 * One session object is kept across screens, so the device state stays from one screen to the
 * next; the interactions and the submission fields are cleared each time a payload is built
 * ([com.jalvafen.api.analytics.utils.Utils.getPostPayload]), so every payload carries what
 * happened since the previous one.
 */
class FormSession {

    @field:SerializedName("rooted")
    var _rooted: Boolean? = null

    var screen_name: String? = null
    var screen_start_timestamp: String? = null
    var screen_stop_timestamp: String? = null
    var submission_timestamp: String? = null

    /** How the screen was left: "Tapped" (the user moved on) or "Paused" (its activity paused). */
    var submission_type: String? = null

    /** From screen_start_timestamp to submission_timestamp; null when either is unknown. */
    var ms_screen_total_time: Long? = null

    /** Charge in percent. */
    var battery_level: Int? = null
    var battery_charging: Boolean? = null

    /** "ac", "usb", "wireless", "dock" or "none". */
    var battery_plugged: String? = null
    var battery_temperature_c: Double? = null

    /** "good", "overheat", "dead", "over_voltage", "failure", "cold" or "unknown". */
    var battery_health: String? = null

    /** Whether the system said the battery was low (and has not said it is okay again). */
    var battery_low: Boolean? = null

    /** "portrait" or "landscape" (or "undefined"). */
    var orientation: String? = null

    /** How many times the orientation was seen to change during this session. */
    var orientation_changes: Int = 0

    /** The latest values of each sensor read, by sensor ("accelerometer", "light", ...). */
    var sensors: MutableMap<String, List<Float>> = LinkedHashMap()

    var touch_events: MutableList<TouchEvent> = ArrayList()
    var input_fields: MutableList<InputField> = ArrayList()

    /** One finger going down or up, in window pixels. */
    class TouchEvent(
        val action: String,
        val x: Float,
        val y: Float,
        val pressure: Float,
        val ms_since_screen_start: Long
    )

    /**
     * One input field of the screen: never its text, only how it was used. [field_id] is the
     * view's resource name (or its position among the screen's fields), [input_type] its kind
     * ("text", "email", "password", "number", "phone", "datetime").
     */
    class InputField(
        val field_id: String,
        val input_type: String,
        val length: Int,
        val edit_count: Int,
        val ms_editing: Long?
    )
}
