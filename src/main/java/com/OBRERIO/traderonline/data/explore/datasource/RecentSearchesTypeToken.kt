package com.OBRERIO.traderonline.data.explore.datasource

import com.OBRERIO.traderonline.data.recents.RecentSearchModel
import com.google.gson.reflect.TypeToken

// Gson Type for deserialization
class RecentSearchesTypeToken : TypeToken<ArrayList<RecentSearchModel>>()
