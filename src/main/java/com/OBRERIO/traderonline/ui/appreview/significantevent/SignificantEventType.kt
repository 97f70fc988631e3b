package com.OBRERIO.traderonline.ui.appreview.significantevent

/**
 * The user actions that count towards the in-app review prompt ([SignificantEventManager.trackEvent]).
 * The name of the action that brings the count to its threshold becomes
 * [SignificantEventManager.significateEvent], the origin sent with review feedback.
 */
enum class SignificantEventType {
    /** A listing was saved, from the results or from its details. */
    SAVED_VEHICLE,
    /** A search was saved. */
    SAVED_SEARCH,
    /** Filters were applied to a search. */
    APPLY_FILTER,
    /** The seller was called from a listing. */
    CTA_CALL,
    /** The seller was texted from a listing. */
    CTA_TEXT,
    /** An email lead was sent to the seller. */
    SENT_EMAIL_LEAD,
    /** A vehicle history report was bought. */
    PURCHASED_VHR
}
