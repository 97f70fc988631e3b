package com.OBRERIO.traderonline.data.youtube;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * The metadata part of a YouTube video upload, the video resource's snippet:
 * {"snippet": {"title": "...", "description": "..."}}. Built with {@link Builder}.
 */
public class YoutubeRequestBody {

    private final String title;
    private final String description;

    private YoutubeRequestBody(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The JSON of the snippet part; unset values are left out. */
    public String toJsonString() {
        JsonObject snippet = new JsonObject();
        if (title != null) {
            snippet.addProperty("title", title);
        }
        if (description != null) {
            snippet.addProperty("description", description);
        }
        JsonObject root = new JsonObject();
        root.add("snippet", snippet);
        return new Gson().toJson(root);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String description;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /** Without a title, the video is titled with the app's name. */
        public YoutubeRequestBody build() {
            String videoTitle = title;
            if (videoTitle == null || videoTitle.trim().isEmpty()) {
                videoTitle = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            }
            return new YoutubeRequestBody(videoTitle, description);
        }
    }
}
