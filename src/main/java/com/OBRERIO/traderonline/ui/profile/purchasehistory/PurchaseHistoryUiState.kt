/*
 * Screen state: a loading flag and the purchases grouped by day.
 */
package com.OBRERIO.traderonline.ui.profile.purchasehistory

import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.PurchaseDay

data class PurchaseHistoryUiState(
  val loading: Boolean = false,
  val purchasesGroups: List<PurchaseDay> = emptyList()
) {
  /**
   * True only once loading is over and there are no groups.
   */
  val isEmpty: Boolean
    get() = !loading && purchasesGroups.isEmpty()
}
