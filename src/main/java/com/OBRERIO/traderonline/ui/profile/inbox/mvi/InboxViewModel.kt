package com.OBRERIO.traderonline.ui.profile.inbox.mvi

import android.content.Context
import androidx.lifecycle.ViewModel
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.inbox.PendingSentRepliesRepository
import com.OBRERIO.traderonline.data.model.InboxConversation
import com.OBRERIO.traderonline.data.model.InboxListing
import com.OBRERIO.traderonline.data.model.InboxResponse
import com.OBRERIO.traderonline.data.traderservice.TraderApiService
import com.OBRERIO.traderonline.realmconfig.inbox.IInboxHandle
import com.OBRERIO.traderonline.ui.profile.UserStatusProvider
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Loads the user's conversations for the inbox list. [inboxHandle], the realm's inbox
 * configuration, has no realm-specific member yet.
 */
@HiltViewModel
class InboxViewModel @Inject constructor(
    private val traderApiService: TraderApiService,
    inboxHandle: IInboxHandle,
    private val userStatusProvider: UserStatusProvider,
    private val pendingSentRepliesRepository: PendingSentRepliesRepository,
    private val featureToggle: ManagerFeatureToggle,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    private val _state = MutableStateFlow(InboxViewState())
    val state: StateFlow<InboxViewState> = _state.asStateFlow()

    private var request: Disposable? = null

    /**
     * Loads the inbox; a load already running is replaced. Signed out or with the inbox off the
     * list is emptied without a request. A failed load keeps the rows shown and sets the error.
     */
    fun loadInbox() {
        request?.dispose()
        if (!featureToggle.isEnabled(FeatureKey.FEATURE_MESSAGE_INBOX) || !userStatusProvider.isUserLoggedIn()) {
            _state.value = InboxViewState()
            return
        }
        _state.update { it.copy(isLoading = true, error = null) }
        request = traderApiService.getInbox()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    val data = response.data
                    if (response.success == true && data != null) {
                        _state.value = InboxViewState(
                            conversations = buildItems(data),
                            inboxResponse = data,
                        )
                    } else {
                        _state.update { it.copy(isLoading = false, error = context.getString(R.string.inbox_load_error)) }
                    }
                },
                { error ->
                    _state.update {
                        it.copy(isLoading = false, error = error.message ?: context.getString(R.string.inbox_load_error))
                    }
                },
            )
    }

    private fun buildItems(inbox: InboxResponse): List<InboxConversationItem> {
        val userEmail = userStatusProvider.currentUserEmail.trim().lowercase()
        return inbox.conversations.mapNotNull { conversation ->
            val leadId = conversation.leadId?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val adId = conversation.adId ?: ""
            val listing = inbox.listings[adId]
            val (lastMessage, lastTimestamp) = lastMessage(conversation, leadId)
            InboxConversationItem(
                leadId = leadId,
                adId = adId,
                contactName = contactName(conversation, listing),
                vehicleTitle = vehicleTitle(listing),
                imageUrl = listing?.mainPhoto?.takeIf { it.isNotBlank() },
                lastMessage = lastMessage,
                lastMessageTimestamp = lastTimestamp,
                isUnread = conversation.hasUnreadMessages(userEmail),
            )
        }.sortedByDescending { it.lastMessageTimestamp }
    }

    /** The newest of the lead, its replies and the user's pending replies. */
    private fun lastMessage(conversation: InboxConversation, leadId: String): Pair<String, Long> {
        val thread = conversation.conversation
        val messages = mutableListOf<Pair<String, Long>>()
        thread?.lead?.let { messages.add((it.message ?: "") to (it.created ?: 0L)) }
        thread?.replies?.forEach { messages.add((it.message ?: "") to (it.created ?: 0L)) }
        pendingSentRepliesRepository.getAllPending(leadId).forEach { messages.add(it.message to it.timestamp) }
        return messages.maxByOrNull { it.second } ?: ("" to 0L)
    }

    /** The seller sees the buyer (name, else email); a buyer sees the dealer or private-seller label. */
    private fun contactName(conversation: InboxConversation, listing: InboxListing?): String {
        if (conversation.isMyListing == true) {
            val lead = conversation.conversation?.lead
            return lead?.name?.takeIf { it.isNotBlank() } ?: lead?.email ?: ""
        }
        return if (!listing?.dealerId.isNullOrBlank()) {
            context.getString(R.string.inbox_contact_dealer)
        } else {
            context.getString(R.string.inbox_contact_private_seller)
        }
    }

    private fun vehicleTitle(listing: InboxListing?): String {
        if (listing == null) return ""
        return listOfNotNull(listing.year?.toString(), listing.makeDisplayName, listing.modelDisplayName)
            .filter { it.isNotBlank() }
            .joinToString(" ")
    }

    override fun onCleared() {
        super.onCleared()
        request?.dispose()
    }
}
