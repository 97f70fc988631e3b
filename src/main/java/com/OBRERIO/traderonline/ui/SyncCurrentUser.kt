package com.OBRERIO.traderonline.ui

import android.util.Log

import com.OBRERIO.traderonline.MyTrader
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.util.RemoveDeletedSavedAds

/**
 * Syncs a logged-in user and removes deleted ads from the local saved ads when there is no user name.
 */
internal fun SplashFragment.syncCurrentUser() {
    val user = MyTraderUser.getCurrentUser()
    try {
        if (user.isLoggedIn) {
            MyTrader.sync()
        }
        if (user.userName == null) {
            RemoveDeletedSavedAds.removeDeletedLocalSavedAds(appContext)
        }
    } catch (error: Exception) {
        Log.e("SplashFragment", "Error: ${error.message}")
    }
}
