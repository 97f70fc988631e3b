package com.OBRERIO.traderonline.realmconfig.inbox

import javax.inject.Inject

/**
 * The inbox configuration shared by every realm.
 */
class GlobalInboxHandle @Inject constructor() : IInboxHandle
