/*
 * One-off actions for the screen: show an error or open a URL.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory

sealed class PurchaseHistoryUIActions {

  data object ShowError : PurchaseHistoryUIActions()
  class OpenUrl(val url: String) : PurchaseHistoryUIActions()
}
