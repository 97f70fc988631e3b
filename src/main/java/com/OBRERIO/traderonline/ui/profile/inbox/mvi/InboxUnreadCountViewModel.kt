package com.OBRERIO.traderonline.ui.profile.inbox.mvi

import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.ui.profile.UserStatusProvider
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The number of inbox conversations with unread messages, for the badges on the profile tab, the
 * profile screen and the home banner. Shared by the activity and its fragments.
 */
@HiltViewModel
class InboxUnreadCountViewModel @Inject constructor(
    private val traderApiService: TraderApiService,
    private val userStatusProvider: UserStatusProvider,
    private val featureToggle: ManagerFeatureToggle,
) : ViewModel() {

    private val _unreadCount = MutableStateFlow(0)

    /** 0 while signed out, with the inbox off, or until the first load answers. */
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    private val _isLoading = MutableStateFlow(false)

    private var request: Disposable? = null

    /** True while a load runs. */
    fun isLoading(): StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Reloads the count from the inbox. A load already running is replaced. Signed out or with the
     * inbox off, the count drops to 0 without a request. A failed load keeps the last count.
     */
    fun refresh() {
        request?.dispose()
        if (!featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX) || !userStatusProvider.isUserLoggedIn()) {
            _unreadCount.value = 0
            _isLoading.value = false
            return
        }
        _isLoading.value = true
        val userEmail = userStatusProvider.currentUserEmail
        request = traderApiService.getInbox()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val data = response.data
                    if (response.success == true && data != null) {
                        _unreadCount.value = data.conversations.count { it.hasUnreadMessages(userEmail) }
                    }
                    _isLoading.value = false
                },
                { _isLoading.value = false },
            )
    }

    override fun onCleared() {
        super.onCleared()
        request?.dispose()
    }
}
