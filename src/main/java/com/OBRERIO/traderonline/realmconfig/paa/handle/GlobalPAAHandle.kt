package com.OBRERIO.traderonline.realmconfig.paa.handle

import javax.inject.Inject

/**
 * The place-an-ad configuration shared by every realm.
 */
class GlobalPAAHandle @Inject constructor() : IPAAHandle
