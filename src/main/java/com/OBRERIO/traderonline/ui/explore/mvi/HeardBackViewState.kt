package com.OBRERIO.traderonline.ui.explore.mvi

import com.OBRERIO.traderonline.data.contacthistory.LocalContactedListingModel
import com.OBRERIO.traderonline.data.model.VehicleModel

/**
 * The "have you heard back?" modal.
 *
 * @property heardBackListing the contacted listing the modal asks about; null when no modal shows
 * @property showSimilarListing the user answered no and the modal offers similar listings
 * @property similarListings listings like [heardBackListing] near the user
 * @property selectedIds the ids (as text) of the similar listings picked to contact
 * @property isLoadingSimilar the similar listings are being loaded
 * @property isSubmittingContacts the picked sellers are being contacted
 * @property submissionError why contacting them failed; null when nothing failed
 */
data class HeardBackViewState(
    val heardBackListing: LocalContactedListingModel? = null,
    val showSimilarListing: Boolean = false,
    val similarListings: List<VehicleModel> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
    val isLoadingSimilar: Boolean = false,
    val isSubmittingContacts: Boolean = false,
    val submissionError: String? = null,
)
