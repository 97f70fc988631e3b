/*
 * Names a conversation, the reading user and the ids of the messages to mark read, as a mutable
 * bean whose id list starts empty.
 */
package com.OBRERIO.traderonline.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks messages of a conversation as read by a user.
 */
public class MarkMessagesReadRequest {
    private String leadId;
    private String userEmail;
    private List<String> messageIds = new ArrayList<>();

    public MarkMessagesReadRequest() {
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show here.
     */
    public MarkMessagesReadRequest(String leadId, String userEmail, List<String> messageIds) {
        this.leadId = leadId;
        this.userEmail = userEmail;
        this.messageIds = messageIds;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public List<String> getMessageIds() {
        // A null list from the constructor or setter is replaced once by an empty one and stored,
        // so ids added to the result persist.
        if (messageIds == null) {
            messageIds = new ArrayList<>();
        }
        return messageIds;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }
}
