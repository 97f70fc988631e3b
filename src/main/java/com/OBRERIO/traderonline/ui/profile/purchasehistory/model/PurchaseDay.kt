package com.OBRERIO.traderonline.ui.profile.purchasehistory.model

/**
 * The purchases made on one day, newest first; [formattedDate] is the day as shown (e.g.
 * "Mar 1, 2024").
 */
data class PurchaseDay(
    val formattedDate: String,
    val items: List<Purchase>
)
