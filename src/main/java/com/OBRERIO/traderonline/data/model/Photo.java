package com.OBRERIO.traderonline.data.model;

import org.parceler.Parcel;

/**
 * A listing photo: its full URL, its 1-based place among the listing's photos and, for photos
 * uploaded through the media service, the id that service gave it (used to delete and reorder).
 */
@Parcel
public class Photo {
    String url;
    int displayOrder;
    String mediaApiId;

    public Photo() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public String getMediaApiId() {
        return mediaApiId;
    }

    public void setMediaApiId(String mediaApiId) {
        this.mediaApiId = mediaApiId;
    }
}
