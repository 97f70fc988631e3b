package com.OBRERIO.traderonline.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Objects kept as JSON in the app's "shared preferences" file, e.g. the listings of a search
 * handed to the swipeable detail cards, or the recent searches.
 */
object SharedPreferencesUtil {
    private val gson = Gson()

    private fun prefs(): SharedPreferences? =
        OSUtilities.appContext()?.getSharedPreferences(OSUtilities.PREFS_NAME, Context.MODE_PRIVATE)

    /** Saves [value] (of the generic type [type]) under [key]; null removes the key. */
    @JvmStatic
    fun saveObject(key: String, value: Any?, type: Type) {
        val prefs = prefs() ?: return
        prefs.edit().apply {
            if (value == null) remove(key) else putString(key, gson.toJson(value, type))
        }.apply()
    }

    /** The object saved under [key] as [type]; null when there is none or it can't be read. */
    @JvmStatic
    fun <T> getObject(key: String, type: Type): T? {
        val json = prefs()?.getString(key, null) ?: return null
        return runCatching { gson.fromJson<T>(json, type) }.getOrNull()
    }

    @JvmStatic
    fun clearObject(key: String) {
        prefs()?.edit()?.remove(key)?.apply()
    }
}
