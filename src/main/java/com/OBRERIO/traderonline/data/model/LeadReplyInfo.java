package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply in an email lead thread; also, for a new reply, the subject and addresses to use.
 */
public class LeadReplyInfo {
    private String id;
    private String subject;
    /** The sender's email. */
    private String from;
    /** The recipient's email. */
    private String to;
    private String message;
    /** Seconds since the epoch. */
    @SerializedName(value = "create_date", alternate = {"createDate"})
    private long createDate;

    public LeadReplyInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
