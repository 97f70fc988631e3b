package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;
import org.parceler.Parcel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A listing or dealer video: its id and the URL of its embeddable player (YouTube or Vimeo).
 */
@Parcel
public class Video {
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:embed/|v/|shorts/|watch\\?(?:.*&)?v=)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    String id;
    @SerializedName(value = "embed_url", alternate = {"embedUrl"})
    String embedUrl;
    @SerializedName(value = "you_tube_video_id", alternate = {"youTubeVideoId"})
    String youTubeVideoId;

    public Video() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmbedUrl() {
        return embedUrl;
    }

    public void setEmbedUrl(String embedUrl) {
        this.embedUrl = embedUrl;
    }

    /**
     * The YouTube video id: the one set, else the one found in a YouTube embed URL; null for a
     * video that is not on YouTube (e.g. Vimeo).
     */
    public String getYouTubeVideoId() {
        if (youTubeVideoId != null && !youTubeVideoId.isEmpty()) {
            return youTubeVideoId;
        }
        if (embedUrl == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(embedUrl);
        return matcher.find() ? matcher.group(1) : null;
    }

    public void setYouTubeVideoId(String youTubeVideoId) {
        this.youTubeVideoId = youTubeVideoId;
    }
}
