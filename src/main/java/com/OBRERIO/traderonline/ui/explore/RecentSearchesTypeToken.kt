package com.OBRERIO.traderonline.ui.explore

import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * GSON TypeToken for deserializing the list of recent searches.
 */
class RecentSearchesTypeToken : TypeToken<ArrayList<RecentSearchModel>>()
