package com.OBRERIO.traderonline.data.inbox

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The replies that failed to send, per conversation (lead id), kept in memory for the life of the
 * process.
 */
@Singleton
class FailedSentRepliesRepository @Inject constructor() {
    private val failedByLead = mutableMapOf<String, MutableList<FailedSentMessage>>()

    /** The failed replies of the conversation, in the order they were added. */
    fun getFailed(leadId: String): List<FailedSentMessage> = synchronized(failedByLead) {
        failedByLead[leadId]?.toList().orEmpty()
    }

    /** Adds the reply, replacing a failed reply of the conversation with the same id. */
    fun addFailed(leadId: String, message: FailedSentMessage) {
        synchronized(failedByLead) {
            val failed = failedByLead.getOrPut(leadId) { mutableListOf() }
            failed.removeAll { it.id == message.id }
            failed.add(message)
        }
    }

    fun removeFailed(leadId: String, messageId: String) {
        synchronized(failedByLead) {
            val failed = failedByLead[leadId] ?: return
            failed.removeAll { it.id == messageId }
            if (failed.isEmpty()) failedByLead.remove(leadId)
        }
    }
}
