/*
 * Plays the embed URL passed in its launch intent. For a YouTube embed URL it first hands the id
 * to the YouTube app through the vnd.youtube scheme, then to whatever handles the YouTube watch
 * URL, and only if both fail plays an iframe inside the WebView; any other URL goes straight into
 * an iframe. The activity finishes itself when the URL is missing or playback is handed to another
 * app.
 */
package com.OBRERIO.traderonline.ui.advideos;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.BaseActivity;

public class VideoPlayerActivity extends BaseActivity {

    private static final String EXTRA_EMBED_URL = "embed_url";

    /**
     * The extra key pairs with the read in onCreate; VideoAdapter launches the player through this
     * method.
     */
    public static Intent getLaunchIntent(Context context, String embedUrl) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_EMBED_URL, embedUrl);
        return intent;
    }

    @Override
    protected String currentScreenName() {
        return this.getLocalClassName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        String embedUrl = getIntent().getStringExtra(EXTRA_EMBED_URL);
        // With no URL there is nothing to play, so the activity closes at once.
        if (embedUrl == null) {
            finish();
            return;
        }

        WebView webView = findViewById(R.id.videoWebView);
        WebSettings webSettings = webView.getSettings();
        // Embedded players need JavaScript and DOM storage; turning off the user-gesture
        // requirement lets autoplay=1 start playback without a tap.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        // Black matches the page background, so no white flashes before the HTML draws.
        webView.setBackgroundColor(0xFF000000);

        if (embedUrl.contains("youtube.com/embed/")) {
            // Extract YouTube video ID from embed URL
            String videoId = embedUrl.substring(embedUrl.indexOf("youtube.com/embed/") + "youtube.com/embed/".length());
            if (videoId.contains("?")) {
                videoId = videoId.substring(0, videoId.indexOf('?'));
            }

            // Try to open in YouTube app first
            Intent appIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("vnd.youtube:" + videoId));
            // startActivity throws ActivityNotFoundException when nothing handles the intent; on
            // success the activity finishes so Back does not return to an empty player.
            try {
                startActivity(appIntent);
                finish();
                return;
            } catch (ActivityNotFoundException ignored) {
                // YouTube app not installed — open in browser
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.youtube.com/watch?v=" + videoId));
                    startActivity(browserIntent);
                    finish();
                    return;
                } catch (ActivityNotFoundException ignored2) {
                    // No browser either, show in webview as fallback
                }
            }

            // Fallback: WebView with YouTube embed
            String iframeParams = (embedUrl.contains("?") ? "&" : "?") + "playsinline=1&autoplay=1&rel=0";
            // Escape single quotes so the URL cannot break out of the src attribute
            String finalUrl = (embedUrl + iframeParams).replace("'", "&#39;");
            String html = "<!DOCTYPE html><html><body style='margin:0;padding:0;background:#000'>"
                    + "<iframe width='100%' height='100%' src='" + finalUrl
                    + "' frameborder='0' allow='autoplay; encrypted-media' allowfullscreen>"
                    + "</iframe></body></html>";
            // The base URL becomes the inline page's origin, so the iframe loads as if embedded
            // from youtube.com.
            webView.loadDataWithBaseURL("https://www.youtube.com", html, "text/html", "utf-8", null);
        } else {
            // Vimeo or other: direct iframe embed
            String iframeParams = (embedUrl.contains("?") ? "&" : "?") + "autoplay=1";
            // Escape single quotes so the URL cannot break out of the src attribute
            String finalUrl = (embedUrl + iframeParams).replace("'", "&#39;");
            // Flex with align-items centres the 16:9 iframe vertically on a full-height black
            // page.
            String html = "<!DOCTYPE html><html style='margin:0;padding:0;height:100%;background:#000'>"
                    + "<body style='margin:0;padding:0;height:100%;background:#000;display:flex;align-items:center'>"
                    + "<iframe src='" + finalUrl + "' style='width:100%;aspect-ratio:16/9;border:none' "
                    + "allow='autoplay; encrypted-media; fullscreen' allowfullscreen></iframe>"
                    + "</body></html>";
            webView.loadDataWithBaseURL("https://player.vimeo.com", html, "text/html", "utf-8", null);
        }
    }
}
