package com.OBRERIO.traderonline.ui.profile.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.data.model.InboxConversation
import com.OBRERIO.traderonline.data.model.MyListing
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.realmconfig.purchasehistory.IPurchaseHistoryHandle
import com.OBRERIO.traderonline.ui.profile.UserStatusProvider
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The profile screen's state: whether the user is signed in, a summary of the user's listings (or
 * the sell section when there are none), the inbox's unread count and the scroll position to come
 * back to. Errors go out once through [errorMessage] until the screen clears them.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val nebulousApiService: NebulousApiService,
    private val traderApiService: TraderApiService,
    private val userStatusProvider: UserStatusProvider,
    private val purchaseHistoryHandle: IPurchaseHistoryHandle,
    private val featureToggle: ManagerFeatureToggle
) : ViewModel() {

    private val _isUserLoggedIn = MutableLiveData<Boolean>()
    private val _listingsSummary = MutableLiveData<String>()
    val listingsSummary: LiveData<String> = _listingsSummary

    private val _showSellSection = MutableLiveData<Boolean>()
    val showSellSection: LiveData<Boolean> = _showSellSection

    private val _hasListings = MutableLiveData<Boolean>()
    val hasListings: LiveData<Boolean> = _hasListings

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    private val _loadingShowSellSection = MutableLiveData<Boolean>()
    val loadingShowSellSection: LiveData<Boolean> = _loadingShowSellSection

    private val _inboxUnreadCount = MutableLiveData(0)
    val inboxUnreadCount: LiveData<Int> = _inboxUnreadCount

    private val _inboxLoading = MutableLiveData(false)
    val inboxLoading: LiveData<Boolean> = _inboxLoading

    private val disposables = CompositeDisposable()
    private var scrollState = 0

    /** Signed in or not, as last checked by [checkSignInStatus]. */
    fun isUserLoggedIn(): LiveData<Boolean> = _isUserLoggedIn

    /** Whether the user is signed in now. */
    fun getUserStatus(): Boolean = userStatusProvider.isUserLoggedIn()

    /**
     * Checks the sign-in state again. Signed in, the listings summary and the inbox count are
     * loaded; signed out, the sell section shows.
     */
    fun checkSignInStatus() {
        val loggedIn = getUserStatus()
        _isUserLoggedIn.value = loggedIn
        if (loggedIn) {
            loadListingsSummary()
            loadInboxUnreadCount()
        } else {
            _hasListings.value = false
            _showSellSection.value = true
            _inboxUnreadCount.value = 0
        }
    }

    /** Both the realm and the feature toggle must offer the purchase history. */
    fun isPurchaseHistoryEnabled(): Boolean =
        purchaseHistoryHandle.isPurchaseHistoryEnabled() &&
            featureToggle.isEnabled(FeatureKey.FEATURE_PURCHASE_HISTORY)

    private fun loadListingsSummary() {
        _loadingShowSellSection.value = true
        disposables.add(
            nebulousApiService.getMyListings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    _loadingShowSellSection.value = false
                    val listings = result.result.orEmpty()
                    if (listings.isEmpty()) {
                        _hasListings.value = false
                        _showSellSection.value = true
                    } else {
                        _hasListings.value = true
                        _listingsSummary.value = summarize(listings)
                    }
                }, { error ->
                    _loadingShowSellSection.value = false
                    _errorMessage.value = error.localizedMessage ?: LISTINGS_ERROR
                })
        )
    }

    /** Counts the conversations with messages the user has not read; 0 when the inbox is off. */
    fun loadInboxUnreadCount() {
        if (!featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX) || !getUserStatus()) {
            _inboxUnreadCount.value = 0
            return
        }
        _inboxLoading.value = true
        val userEmail = userStatusProvider.currentUserEmail.trim()
        disposables.add(
            traderApiService.getInbox()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val conversations = response.data?.conversations.orEmpty()
                    _inboxUnreadCount.value = conversations.count { isUnread(it, userEmail) }
                    _inboxLoading.value = false
                }, {
                    // The old count stays; the badge is only a hint.
                    _inboxLoading.value = false
                })
        )
    }

    fun clearErrorMessage() {
        _errorMessage.value = null
    }

    /** Remembers the scroll position when the screen's view goes (null keeps the last one). */
    fun savedStateView(scrollY: Int?) {
        if (scrollY != null) scrollState = scrollY
    }

    fun getScrollState(): Int = scrollState

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    companion object {
        private const val LISTINGS_ERROR = "Your listings could not be loaded."

        /**
         * "You have 1 draft, 2 live, 1 pending, 3 expired", naming only the statuses present: A is
         * live, M a draft, P pending and any other status expired.
         */
        internal fun summarize(listings: List<MyListing>): String {
            val draft = listings.count { it.status == "M" }
            val live = listings.count { it.status == "A" }
            val pending = listings.count { it.status == "P" }
            val expired = listings.size - draft - live - pending
            val parts = mutableListOf<String>()
            if (draft > 0) parts += "$draft draft" + if (draft > 1) "s" else ""
            if (live > 0) parts += "$live live"
            if (pending > 0) parts += "$pending pending"
            if (expired > 0) parts += "$expired expired"
            return "You have " + parts.joinToString(", ")
        }

        /**
         * Unread: the lead of a conversation about the user's own listing, or any reply from the
         * other side, that is not read yet.
         */
        internal fun isUnread(conversation: InboxConversation, userEmail: String): Boolean {
            val thread = conversation.conversation ?: return false
            val leadUnread = conversation.isMyListing == true && thread.lead?.isRead == false
            val replyUnread = thread.replies.orEmpty().any { reply ->
                !reply.isRead() && !reply.from.orEmpty().trim().equals(userEmail, ignoreCase = true)
            }
            return leadUnread || replyUnread
        }
    }
}
