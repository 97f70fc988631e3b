package com.OBRERIO.traderonline.realmconfig.purchasehistory

/**
 * Whether the realm offers the purchase history (the profile also checks its feature toggle).
 */
interface IPurchaseHistoryHandle {
    fun isPurchaseHistoryEnabled(): Boolean
}
