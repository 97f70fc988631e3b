package com.OBRERIO.traderonline.ui.profile.inbox.detail.mvi

import com.OBRERIO.traderonline.data.model.ConversationType

/**
 * The header data of an open conversation: who the other side is and which listing it is about.
 *
 * @property contactName the buyer's name (or email) for a seller, a dealer or private-seller label
 * for a buyer; replaced by the dealer's name once the dealer's listing has loaded
 * @property vehicleId the listing's ad id
 * @property dealerId set only for a conversation with a dealer
 * @property dealerAddress "City, State" of the listing, used when the dealer's full address is unknown
 */
data class ConversationData(
    val contactName: String,
    val contactEmail: String,
    val contactPhone: String?,
    val vehicleTitle: String,
    val vehicleLocation: String,
    val vehicleId: String?,
    val leadId: String,
    val isMyListing: Boolean,
    val isReported: Boolean,
    val conversationType: ConversationType,
    val dealerLogoUrl: String?,
    val vehiclePrice: Double?,
    val dealerId: String?,
    val dealerAddress: String?,
)
