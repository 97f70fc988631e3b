package com.OBRERIO.traderonline.realmconfig.purchasehistory

import javax.inject.Inject

/**
 * Every realm offers the purchase history.
 */
class GlobalPurchaseHistoryHandle @Inject constructor() : IPurchaseHistoryHandle {
    override fun isPurchaseHistoryEnabled(): Boolean = true
}
