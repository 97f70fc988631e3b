/*
 * Holds the conversation list and a map from listing id to listing summary; both getters replace a
 * null with an empty collection and store it, so additions through the result stay in the
 * response.
 */
package com.OBRERIO.traderonline.data.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's message inbox: the conversations and, by listing id, the listings they are about.
 */
public class InboxResponse {
    private List<InboxConversation> conversations = new ArrayList<>();
    /** Listing id to listing. */
    private Map<String, InboxListing> listings = new LinkedHashMap<>();

    public InboxResponse() {
    }

    public List<InboxConversation> getConversations() {
        if (conversations == null) {
            conversations = new ArrayList<>();
        }
        return conversations;
    }

    public void setConversations(List<InboxConversation> conversations) {
        this.conversations = conversations;
    }

    /**
     * A LinkedHashMap keeps insertion order when filled here; a map passed to setListings keeps
     * whatever order it has.
     */
    public Map<String, InboxListing> getListings() {
        if (listings == null) {
            listings = new LinkedHashMap<>();
        }
        return listings;
    }

    public void setListings(Map<String, InboxListing> listings) {
        this.listings = listings;
    }
}
