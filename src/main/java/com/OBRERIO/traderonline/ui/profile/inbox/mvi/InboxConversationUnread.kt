package com.OBRERIO.traderonline.ui.profile.inbox.mvi

import com.OBRERIO.traderonline.data.model.InboxConversation

/**
 * Whether the conversation has a message the user has not read: the opening lead or a reply sent
 * by someone other than [userEmail] (compared trimmed and lower-cased). The lead counts as unread
 * only when its isRead is explicitly false; a reply's isRead is always set.
 */
internal fun InboxConversation.hasUnreadMessages(userEmail: String): Boolean {
    val user = userEmail.trim().lowercase()
    val thread = conversation ?: return false
    val lead = thread.lead
    val leadUnread = lead != null && lead.isRead == false &&
        (user.isEmpty() || (lead.email ?: "").trim().lowercase() != user)
    if (leadUnread) return true
    return thread.replies.any { reply ->
        !reply.isRead && (user.isEmpty() || (reply.from ?: "").trim().lowercase() != user)
    }
}
