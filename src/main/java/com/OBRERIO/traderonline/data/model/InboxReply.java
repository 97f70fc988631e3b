/*
 * Plain holder of one reply; created is boxed and may be null, while isRead is a primitive.
 */
package com.OBRERIO.traderonline.data.model;

/**
 * A reply in a conversation.
 */
public class InboxReply {
    private String id;
    /** The sender's email. */
    private String from;
    private String message;
    /** Milliseconds since the epoch. */
    private Long created;
    /**
     * Unlike the lead's Boolean, a missing value here reads as false, so such a reply shows as
     * unread.
     */
    private boolean isRead;

    public InboxReply() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Milliseconds, the same scale as the lead's created.
     */
    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }
}
