package com.OBRERIO.traderonline.util

import android.content.Context
import android.content.SharedPreferences

/**
 * What the user last typed into a lead (contact seller) form, kept so the next form and the
 * silent leads can reuse it: "firstName", "lastName", "email", "phone", "zipCode". Stored in the
 * [PREFS_NAME] preferences of the application context ([OSUtilities]); without one yet, nothing
 * is stored and every value reads as null.
 */
class LeadFormSharedPreferencesUtil {
    companion object {
        const val PREFS_NAME = "lead_form"

        /** The value last saved under [key], or null. */
        fun getString(key: String): String? = prefs()?.getString(key, null)

        /** Saves [value] under [key]; null removes it. */
        fun putString(key: String, value: String?) {
            val prefs = prefs() ?: return
            prefs.edit().apply {
                if (value == null) remove(key) else putString(key, value)
            }.apply()
        }

        private fun prefs(): SharedPreferences? =
            OSUtilities.appContext()?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
