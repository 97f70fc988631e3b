package com.OBRERIO.traderonline.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.MyTraderUser
import com.OBRERIO.traderonline.data.nebulous.CustomerAccountInfo
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Refreshes the signed-in user's profile (name, zip code, phone) from the account service when
 * the main screen is created, so screens that show them read current values. Does nothing for a
 * signed-out user; a failed request keeps the stored values.
 */
@HiltViewModel
class UserProfileViewModel @Inject constructor(
    private val nebulousApiService: NebulousApiService
) : ViewModel() {

    private var disposable: Disposable? = null

    init {
        refreshProfile()
    }

    private fun refreshProfile() {
        val user = MyTraderUser.getCurrentUser() ?: return
        if (!user.isLoggedIn) return
        disposable?.dispose()
        disposable = nebulousApiService.getCustomerAccountInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { info -> storeCustomerAccount(user, info) },
                { error -> Log.e(TAG, "Profile refresh failed: ${error.message}") }
            )
    }

    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "UserProfileViewModel"

        /** Stores the account's names, zip code and phone on [user]. */
        fun storeCustomerAccount(user: MyTraderUser, info: CustomerAccountInfo) {
            info.customerAccount?.let { account ->
                account.firstName?.let { user.firstName = it }
                account.lastName?.let { user.lastName = it }
                account.zip?.let { user.zipCode = it }
                account.phone?.let { user.phone = it }
            }
        }
    }
}
