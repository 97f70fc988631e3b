package com.OBRERIO.traderonline.data.inbox

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The replies sent but not yet returned by the server, per conversation (lead id), kept in memory
 * for the life of the process so a reload can still show them.
 */
@Singleton
class PendingSentRepliesRepository @Inject constructor() {

    /** A sent reply; [timestamp] is in seconds since the epoch. */
    data class PendingReply(val message: String, val timestamp: Long)

    private val pendingByLead = mutableMapOf<String, MutableList<PendingReply>>()

    /** The pending replies of the conversation, in the order they were added. */
    fun getAllPending(leadId: String): List<PendingReply> = synchronized(pendingByLead) {
        pendingByLead[leadId]?.toList().orEmpty()
    }

    /** Adds the reply; the same text at the same time is kept once. */
    fun addPending(leadId: String, message: String, timestamp: Long) {
        synchronized(pendingByLead) {
            val pending = pendingByLead.getOrPut(leadId) { mutableListOf() }
            val reply = PendingReply(message, timestamp)
            if (reply !in pending) pending.add(reply)
        }
    }

    fun removePendingEntry(leadId: String, message: String, timestamp: Long) {
        synchronized(pendingByLead) {
            val pending = pendingByLead[leadId] ?: return
            pending.remove(PendingReply(message, timestamp))
            if (pending.isEmpty()) pendingByLead.remove(leadId)
        }
    }
}
