package com.OBRERIO.traderonline.ui.search

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/** The store of the trailer filter choices (TrailerPrefsRepository), one per app. */
val Context.trailerPrefsDataStore: DataStore<Preferences> by preferencesDataStore(name = "trailer_prefs")

/** The pull types picked, as a JSON list of strings. */
val KEY_PULL_TYPES = stringPreferencesKey("pull_types")

/** The axle counts picked, as a JSON list of strings. */
val KEY_AXLES = stringPreferencesKey("axles")
