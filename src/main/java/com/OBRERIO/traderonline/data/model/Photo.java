package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;
import org.parceler.Parcel;

/**
 * A listing photo: its full URL, its 1-based place among the listing's photos and, for photos
 * uploaded through the media service, the id that service gave it (used to delete and reorder).
 */
@Parcel
public class Photo {
    String url;
    @SerializedName(value = "display_order", alternate = {"displayOrder"})
    int displayOrder;
    @SerializedName(value = "media_api_id", alternate = {"mediaApiId"})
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
