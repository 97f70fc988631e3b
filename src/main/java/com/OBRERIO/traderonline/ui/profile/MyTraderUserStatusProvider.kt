/*
 * Reports login status and an identifier for the current user. Each call reads the current user
 * afresh, with no caching.
 */
package com.OBRERIO.traderonline.ui.profile

import com.OBRERIO.traderonline.data.model.MyTraderUser
import javax.inject.Inject

class MyTraderUserStatusProvider @Inject constructor() : UserStatusProvider {
    override fun isUserLoggedIn(): Boolean {
        return MyTraderUser.getCurrentUser().isLoggedIn
    }

    override fun getCurrentUserEmail(): String {
        val currentUser = MyTraderUser.getCurrentUser()
        // Falls back from email to user name, then to an empty string, so the result is never
        // null.
        return currentUser.getEmail() ?: currentUser.getUserName() ?: ""
    }
}
