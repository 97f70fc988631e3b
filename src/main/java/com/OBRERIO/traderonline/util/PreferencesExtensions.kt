package com.OBRERIO.traderonline.util

import android.content.SharedPreferences
import com.google.gson.Gson

private val gson = Gson()

/** Stores [value] under [key] as JSON; read it back with [getSerializable]. */
fun <T : Any> SharedPreferences.Editor.putSerializable(key: String, value: T): SharedPreferences.Editor =
    putString(key, gson.toJson(value))

/**
 * The object stored under [key] by [putSerializable], or null when none is stored. Stored text
 * that is not JSON of [type] throws com.google.gson.JsonSyntaxException.
 */
fun <T> SharedPreferences.getSerializable(key: String, type: Class<T>): T? {
    val json = getString(key, null) ?: return null
    return gson.fromJson(json, type)
}
