/*
 * The three submit methods differ only in the collection name they pass to add. add builds the
 * document and awaits Firestore's task, so a caller resumes only after the write finished, or
 * receives its failure as an exception.
 */
package com.OBRERIO.traderonline.ui.appreview.feedback

import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Adds one Firestore document per answer, in a collection per kind of answer, and suspends until
 * the write is done; a failed write throws.
 */
@Singleton
class FeedbackRepositoryImpl @Inject constructor(
    private val firestore: FirebaseFirestore
) : FeedbackRepository {

    override suspend fun submitNegativeFeedback(model: ReviewFeedbackModel) {
        add(COLLECTION_NEGATIVE, model)
    }

    override suspend fun submitPositiveFeedback(model: ReviewFeedbackModel) {
        add(COLLECTION_POSITIVE, model)
    }

    override suspend fun submitCloseFeedback(model: ReviewFeedbackModel) {
        add(COLLECTION_CLOSE, model)
    }

    private suspend fun add(collection: String, model: ReviewFeedbackModel) {
        // Adding a pair to a map gives a new map with the timestamp included; the value comes from
        // the device clock in epoch milliseconds, not from the server.
        val document = model.toDocument() + (FIELD_TIMESTAMP to System.currentTimeMillis())
        // add lets Firestore choose the document id, so two identical answers become two separate
        // documents.
        firestore.collection(collection).add(document).await()
    }

    companion object {
        /**
         * Public, so other code can refer to the same collection names.
         */
        const val COLLECTION_NEGATIVE = "appReviewNegativeFeedback"
        const val COLLECTION_POSITIVE = "appReviewPositiveFeedback"
        const val COLLECTION_CLOSE = "appReviewCloseFeedback"
        private const val FIELD_TIMESTAMP = "timestamp"
    }
}
