/*
 * Requests from the purchase history screen: load the items, or view a VIN report at a given URL.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory

sealed class PurchaseHistoryIntent {

  data object LoadItems : PurchaseHistoryIntent()
  class ViewVinReport(val url: String) : PurchaseHistoryIntent()
}
