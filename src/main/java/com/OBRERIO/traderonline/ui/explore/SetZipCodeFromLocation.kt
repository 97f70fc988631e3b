/*
 * Looks up the postal code for a saved search's coordinates and stores it in the caller's shared
 * reference, so the caller reads the result from that reference.
 */
package com.OBRERIO.traderonline.ui.explore

import com.OBRERIO.traderonline.data.savedsearches.local.LocalSavedSearchModel
import com.OBRERIO.traderonline.util.getPostalCodeFromLatAndLongAsync

import kotlin.jvm.internal.Ref

suspend fun KeywordSearchFragment.setZipCodeFromLocation(
    zipCode: Ref.ObjectRef<String?>,
    item: LocalSavedSearchModel?
) {
    // A null item or missing coordinate becomes 0.0, so the lookup then runs at latitude 0,
    // longitude 0.
    zipCode.element = getPostalCodeFromLatAndLongAsync(
        requireContext(),
        item?.latitude?.toDouble() ?: 0.0,
        item?.longitude?.toDouble() ?: 0.0
    )
}
