package com.OBRERIO.traderonline.ui.profile.inbox.mvi

import com.OBRERIO.traderonline.data.model.InboxResponse

/**
 * The inbox list.
 *
 * @property conversations newest message first
 * @property inboxResponse the last loaded inbox, handed to the conversation screen so it opens
 * without loading again
 */
data class InboxViewState(
    val isLoading: Boolean = false,
    val conversations: List<InboxConversationItem> = emptyList(),
    val inboxResponse: InboxResponse? = null,
    val error: String? = null,
)

/**
 * One row of the inbox.
 *
 * @property contactName the buyer for the user's own listing, else the dealer or private-seller label
 * @property lastMessage the newest message, the user's own replies not yet returned by the server included
 * @property lastMessageTimestamp seconds since the epoch
 */
data class InboxConversationItem(
    val leadId: String,
    val adId: String,
    val contactName: String,
    val vehicleTitle: String,
    val imageUrl: String?,
    val lastMessage: String,
    val lastMessageTimestamp: Long,
    val isUnread: Boolean,
)
