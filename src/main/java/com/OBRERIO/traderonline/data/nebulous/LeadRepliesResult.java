/*
 * Holds a lead and its replies as read from JSON by Gson.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.EmailLead;
import com.OBRERIO.traderonline.data.model.LeadReplyInfo;

import java.util.ArrayList;

/**
 * An email lead with its replies, oldest first: {"lead": {...}, "replies": [...]}.
 */
public class LeadRepliesResult {
    private EmailLead lead;
    private ArrayList<LeadReplyInfo> replies;

    public LeadRepliesResult() {
    }

    public EmailLead getLead() {
        return lead;
    }

    /** Never null. */
    public ArrayList<LeadReplyInfo> getReplies() {
        // A missing replies array becomes an empty list stored in the field, so later calls return
        // that same list and any additions to it are kept.
        if (replies == null) {
            replies = new ArrayList<>();
        }
        return replies;
    }
}
