/*
 * Plain holder of the opening message and its sender; several fields are boxed types, so a value
 * the service leaves out stays null rather than taking a default.
 */
package com.OBRERIO.traderonline.data.model;

/**
 * The message that opened a conversation, with the buyer's contact details.
 */
public class InboxLead {
    private String id;
    private String name;
    private String email;
    /** "Not Provided" when the buyer gave none. */
    private String phone;
    private String message;
    /** Milliseconds since the epoch. */
    private Long created;
    private String city;
    private String state;
    /** Null counts as read. */
    private Boolean isRead;
    private Boolean isReported;

    public InboxLead() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Test for the "Not Provided" text as well as null or empty before dialling or showing the
     * number.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * In milliseconds, unlike the seconds of an email lead's createDate, so the two cannot be
     * compared without scaling by 1000.
     */
    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Compare with Boolean.FALSE, since unboxing a null in an if throws NullPointerException and
     * null must still count as read.
     */
    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getIsReported() {
        return isReported;
    }

    public void setIsReported(Boolean isReported) {
        this.isReported = isReported;
    }
}
