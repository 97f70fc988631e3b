package com.OBRERIO.traderonline.util.membership

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.MyTraderUser
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The membership state the saved-items screens share (activity scoped): whether the user is
 * signed in, read from the current MyTraderUser on each call so a sign-in or sign-out on another
 * screen is seen at once.
 */
@HiltViewModel
class MembershipViewModel @Inject constructor() : ViewModel() {

    fun isLogging(): Boolean = MyTraderUser.getCurrentUser().isLoggedIn
}
