package com.OBRERIO.traderonline.realmconfig.search

import com.OBRERIO.traderonline.realmconfig.search.handle.ISearchHandle
import javax.inject.Inject

/**
 * The search configuration shared by every realm.
 */
class GlobalSearchHandle @Inject constructor() : ISearchHandle
