package com.OBRERIO.traderonline.ui.search

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * 🗄️ العلاقة:
 * - مبني فوق: DataStore (Preferences) + Gson
 * - مبني تحته: Context
 *
 * 📌 الوظيفة:
 * - يحفظ اختيارات المستخدم (أنواع السحب + عدد المحاور) كـ JSON.
 * - يسترجعهم كقوائم List<String>.
 */
class TrailerPrefsRepository(private val context: Context) {

    private val gson = Gson()
    private val listType: Type = object : TypeToken<List<String>>() {}.type

    /**
     * after() runs on the main thread only once save has completed, so the callback can update UI
     * and sees the written values.
     */
    suspend fun saveThen(pulls: List<String>?, ax: List<String>?, after: suspend () -> Unit) {
        save(pulls, ax)
        withContext(Dispatchers.Main) { after() }
    }

    /**
     * ⚠️ القيم القادمة قد تكون null، لذلك نضمن أن القيم المحفوظة دائماً قوائم غير null.
     */
    suspend fun save(pullTypes: List<String>?, axles: List<String>?) {
        // Null input is stored as an empty JSON array, so null and empty are saved alike.
        val pullsList = pullTypes ?: emptyList()
        val axlesList = axles ?: emptyList()
        Log.d("TrailerPrefs/SAVE_JSON", "pullsJson=${gson.toJson(pullsList)} axJson=${gson.toJson(axlesList)}")
        context.trailerPrefsDataStore.edit { prefs ->
            prefs[KEY_PULL_TYPES] = gson.toJson(pullsList)
            prefs[KEY_AXLES] = gson.toJson(axlesList)
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun load(): Pair<List<String>, List<String>> {
        val prefs = context.trailerPrefsDataStore.data.first()
        // A missing key or a JSON null falls back to an empty list; malformed JSON makes Gson
        // throw.
        val pulls: List<String> = prefs[KEY_PULL_TYPES]
            ?.let { gson.fromJson(it, listType) as List<String>? }
            ?: emptyList()
        val ax: List<String> = prefs[KEY_AXLES]
            ?.let { gson.fromJson(it, listType) as List<String>? }
            ?: emptyList()
        return pulls to ax
    }
}
