/*
 * Shows each Video as a thumbnail row in a RecyclerView and opens VideoPlayerActivity when the
 * thumbnail is tapped. A YouTube item gets a thumbnail URL built straight from its id. For other
 * items a numeric id is pulled from the embed URL, a placeholder is shown, and a worker thread
 * asks Vimeo's oEmbed endpoint for the thumbnail URL. The answer is posted back to the main thread
 * and applied only if the ImageView's tag still holds that id, because a recycled row may have
 * been rebound meanwhile. The executor, handler and HTTP client are static, so every adapter
 * instance shares them.
 */
package com.OBRERIO.traderonline.ui.advideos;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.Video;
import com.OBRERIO.traderonline.databinding.RowVideoThumbnailBinding;
import com.OBRERIO.traderonline.ui.base.ArrayRecyclerAdapter;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class VideoAdapter extends ArrayRecyclerAdapter<VideoAdapter.VideoViewHolder, Video> {

    private static final String TAG = "VideoAdapter";
    private static final Pattern VIMEO_ID_PATTERN = Pattern.compile("vimeo\\.com/video/(\\d+)");
    /**
     * At most two oEmbed lookups run at a time; any further ones wait in the pool's queue.
     */
    private static final ExecutorService thumbnailExecutor = Executors.newFixedThreadPool(2);
    /**
     * Bound to the main looper, so posted thumbnail results touch views only on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The 5-second connect and read limits bound how long a slow lookup can hold one of the two
     * workers; a timeout surfaces as an exception in fetchVimeoThumbnailUrl and the placeholder
     * stays.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .followRedirects(true)
            .followSslRedirects(true)
            .build();

    Context context;

    public VideoAdapter(Context context) {
        this.context = context;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private final RowVideoThumbnailBinding holderBinding;

        public VideoViewHolder(RowVideoThumbnailBinding binding) {
            super(binding.getRoot());
            this.holderBinding = binding;
        }

        public void bind(Video video) {
            // Clear any pending Vimeo request tag so a stale fetch cannot overwrite this row
            holderBinding.videoThumbnail.setTag(R.id.tag_vimeo_id, null);
            // A non-null YouTube id takes precedence, so the embed URL is not examined for a
            // thumbnail in that case.
            if (video.getYouTubeVideoId() != null) {
                // YouTube: static thumbnail URL, no API call needed
                String thumbUrl = "https://img.youtube.com/vi/" + video.getYouTubeVideoId() + "/mqdefault.jpg";
                ImageLoader.with(holderBinding.getRoot().getContext())
                        .loadFullWithPlayButton(holderBinding.videoThumbnail, thumbUrl, holderBinding.playButton);
            } else {
                // Vimeo: fetch thumbnail via oEmbed API on background thread
                String vimeoId = extractVimeoId(video.getEmbedUrl());
                // A null embed URL or one without "vimeo.com/video/<digits>" gives no id, so the
                // row keeps a static placeholder and no request is made.
                if (vimeoId != null) {
                    loadVimeoThumbnail(holderBinding.videoThumbnail, holderBinding.playButton, vimeoId);
                } else {
                    holderBinding.videoThumbnail.setImageResource(R.drawable.placeholder);
                    holderBinding.playButton.setVisibility(View.VISIBLE);
                }
            }

            // The listener is replaced on every bind, so a tap always opens the video currently
            // bound to the row; with a null embed URL the tap does nothing.
            holderBinding.videoThumbnail.setOnClickListener(v -> {
                String embedUrl = video.getEmbedUrl();
                if (embedUrl != null) {
                    v.getContext().startActivity(VideoPlayerActivity.getLaunchIntent(v.getContext(), embedUrl));
                }
            });
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        RowVideoThumbnailBinding itemBinding = RowVideoThumbnailBinding.inflate(layoutInflater, container, false);
        return new VideoViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The item is fetched after the superclass has done its own binding work.
        Video video = getItem(position);
        holder.bind(video);
    }

    /**
     * Extracts the Vimeo video ID from an embed URL like https://player.vimeo.com/video/&lt;id&gt;
     */
    private String extractVimeoId(String embedUrl) {
        if (embedUrl == null) return null;
        Matcher matcher = VIMEO_ID_PATTERN.matcher(embedUrl);
        String id = matcher.find() ? matcher.group(1) : null;
        Log.d(TAG, "extractVimeoId: embedUrl=" + embedUrl + " \u2192 id=" + id);
        return id;
    }

    /**
     * Fetches the Vimeo video thumbnail URL on a background thread and loads it into the ImageView.
     */
    private void loadVimeoThumbnail(ImageView thumbnailView, ImageView playButton, String vimeoId) {
        // The tag is set before the task starts so the posted result can later check whether this
        // view still shows this id.
        thumbnailView.setTag(R.id.tag_vimeo_id, vimeoId);
        thumbnailView.setImageResource(R.drawable.placeholder);
        playButton.setVisibility(View.VISIBLE);

        // The network call runs on the pool because Android throws NetworkOnMainThreadException
        // for network I/O on the main thread.
        thumbnailExecutor.execute(() -> {
            String thumbUrl = fetchVimeoThumbnailUrl(vimeoId);
            Log.d(TAG, "loadVimeoThumbnail: vimeoId=" + vimeoId + " thumbnailUrl=" + thumbUrl);
            mainHandler.post(() -> {
                // If the row was rebound to a YouTube item the tag is null (cleared in bind), and
                // if rebound to another Vimeo item it holds the other id; either way the stale
                // result is dropped. A null URL also leaves the placeholder.
                Object currentTag = thumbnailView.getTag(R.id.tag_vimeo_id);
                Log.d(TAG, "mainPost: currentTag=" + currentTag + " vimeoId=" + vimeoId
                        + " match=" + vimeoId.equals(currentTag));
                if (vimeoId.equals(currentTag) && thumbUrl != null) {
                    ImageLoader.with(thumbnailView.getContext())
                            .loadFullWithPlayButton(thumbnailView, thumbUrl, playButton);
                }
            });
        });
    }

    private String fetchVimeoThumbnailUrl(String vimeoId) {
        String oEmbedUrl = "https://vimeo.com/api/oembed.json?url=https://vimeo.com/" + vimeoId;
        Log.d(TAG, "fetchVimeoThumbnailUrl: requesting " + oEmbedUrl);
        Request request = new Request.Builder().url(oEmbedUrl).build();
        // try-with-resources closes the response; the Firebase Performance wrapper executes the
        // call synchronously and records it as a network trace.
        try (Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))) {
            Log.d(TAG, "fetchVimeoThumbnailUrl: responseCode=" + response.code());
            // A non-2xx status or a missing body falls through to the final null.
            if (response.isSuccessful() && response.body() != null) {
                String body = response.body().string();
                Log.d(TAG, "fetchVimeoThumbnailUrl: FULL_JSON=" + body);
                JSONObject json = new JSONObject(body);
                String thumbUrl = json.has("thumbnail_url") ? json.getString("thumbnail_url") : null;
                Log.d(TAG, "fetchVimeoThumbnailUrl: thumbnailUrl=" + thumbUrl);
                // A missing or empty thumbnail_url gives null, so the caller keeps the
                // placeholder.
                return (thumbUrl != null && !thumbUrl.isEmpty()) ? thumbUrl : null;
            }
        } catch (Exception e) {
            // Network, timeout and JSON parse errors are all logged here and turned into a null
            // result instead of reaching the worker thread.
            Log.e(TAG, "fetchVimeoThumbnailUrl: failed", e);
        }
        return null;
    }
}
