package com.OBRERIO.traderonline.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversation of the inbox, started by a lead on a listing.
 */
public class InboxConversation {
    private String leadId;
    private String adId;
    /** True when the user is the seller. */
    private Boolean isMyListing;
    private ConversationThread conversation;

    public InboxConversation() {
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public Boolean getIsMyListing() {
        return isMyListing;
    }

    public void setIsMyListing(Boolean isMyListing) {
        this.isMyListing = isMyListing;
    }

    public ConversationThread getConversation() {
        return conversation;
    }

    public void setConversation(ConversationThread conversation) {
        this.conversation = conversation;
    }

    /** The messages of a conversation: the lead that opened it and the replies. */
    public static class ConversationThread {
        private InboxLead lead;
        private List<InboxReply> replies = new ArrayList<>();

        public ConversationThread() {
        }

        public InboxLead getLead() {
            return lead;
        }

        public void setLead(InboxLead lead) {
            this.lead = lead;
        }

        /** Never null. */
        public List<InboxReply> getReplies() {
            if (replies == null) {
                replies = new ArrayList<>();
            }
            return replies;
        }

        public void setReplies(List<InboxReply> replies) {
            this.replies = replies;
        }
    }
}
