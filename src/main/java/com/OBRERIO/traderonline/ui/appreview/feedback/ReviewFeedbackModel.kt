package com.OBRERIO.traderonline.ui.appreview.feedback

/**
 * What the review dialog sends with each answer: the app version, the typed suggestion (empty for
 * the positive and close answers), who answered, the event that opened the dialog ([origin]) and a
 * random id for the answer.
 */
data class ReviewFeedbackModel(
    val versionApp: String,
    val suggestions: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val timeZone: String,
    val origin: String,
    val sessionId: String,
    val zipCode: String
) {
    /** The fields as a Firestore document. */
    fun toDocument(): Map<String, Any> = mapOf(
        "versionApp" to versionApp,
        "suggestions" to suggestions,
        "email" to email,
        "firstName" to firstName,
        "lastName" to lastName,
        "timeZone" to timeZone,
        "origin" to origin,
        "sessionId" to sessionId,
        "zipCode" to zipCode
    )
}
