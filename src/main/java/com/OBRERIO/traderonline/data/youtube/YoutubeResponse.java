package com.OBRERIO.traderonline.data.youtube;

/**
 * The video resource YouTube answers an upload with: {"kind": "youtube#video", "id": "..."}. An
 * error answer parses with a null id.
 */
public class YoutubeResponse {
    private String kind;
    private String id;

    public YoutubeResponse() {
    }

    public String getKind() {
        return kind;
    }

    /** The uploaded video's id, e.g. "dQw4w9WgXcQ"; null when the upload failed. */
    public String getId() {
        return id;
    }
}
