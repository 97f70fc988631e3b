/*
 * Backs a vehicle photo gallery pager and can add two extra pages to it: a video slot and a banner
 * ad page. The constructor decides whether ads may show. If the vehicle has videos, it repeats the
 * first photo at index min(2, size) as the video slot, starts a background Vimeo thumbnail lookup
 * and starts an ad load. When the ad loads, a placeholder Photo is spliced in at min(3, size), and
 * instantiateItem serves one shared ad container for that index. The inherited photoList,
 * videoPosition and vimeoThumbnailUrl are changed only in the constructor or on the main thread,
 * and each change calls notifyDataSetChanged, which rebuilds every page because getItemPosition
 * returns POSITION_NONE.
 */
package com.OBRERIO.traderonline.ui.components.imagepager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.Photo;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.data.model.Video;
import com.OBRERIO.traderonline.ui.advideos.VideoListActivity;
import com.OBRERIO.traderonline.ui.advideos.VideoPlayerActivity;
import com.OBRERIO.traderonline.util.DWSLog;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AdImagePagerAdapter extends SimpleImagePagerAdapter {

    /**
     * Preferred index of the ad page. It is clamped to the list size at insertion time, so a short
     * gallery gets the ad appended at its end.
     */
    public static final int DEFAULT_AD_POSITION = 3;

    /**
     * Ad videos win over dealer videos, and only the first of a list counts. This is the same
     * choice prefetchVimeoThumbnail makes, so the slot shows the thumbnail of the video that was
     * looked up. Returns null when there is no model or both lists are null or empty.
     */
    private Video getFirstVideo() {

        List<Video> adVideos = vehicleModel != null? vehicleModel.getAdVideos() : null;
        List<Video> dealerVideos = vehicleModel != null? vehicleModel.getDealerVideos() : null;

        if (adVideos != null && !adVideos.isEmpty()) {
            return adVideos.get(0);
        }
        if (dealerVideos != null && !dealerVideos.isEmpty()) {
            return dealerVideos.get(0);
        }
        return null;
    }

    @Override
    public ArrayList<Photo> getPhotos() {
        // Builds a new ArrayList from the model's photos on each call rather than returning
        // photoList itself.
        return new ArrayList<>(vehicleModel.getPhotos());
    }

    /**
     * One container is created lazily and reused for every instantiation of the ad page. It is
     * detached from its old parent before it is added again.
     */
    private FrameLayout adContainer;

    /**
     * adExists follows the latest ad callback. adInserted makes sure the placeholder photo is
     * added at most once. adPosition stays -1 until the first successful load.
     */
    private boolean adExists = false;
    private boolean adInserted = false;
    private int adPosition = -1;
    private AdLoadListener adLoadListener;
    private AdManagerAdView adView;

    /**
     * True only when the allow_advertising resource and the caller's flag are both true. It is
     * cleared when ad setup throws or the ad fails to load.
     */
    private boolean shouldShowAds;

    private final boolean shouldShowImagesInFullScreen;

    /**
     * Captures the numeric id after vimeo.com/video/, e.g. an embed URL containing
     * "vimeo.com/video/12345" yields "12345".
     */
    private static final Pattern VIMEO_ID_PATTERN = Pattern.compile("vimeo\\.com/video/(\\d+)");

    /**
     * Static and single-threaded, so thumbnail lookups from all adapter instances run one after
     * another, off the main thread.
     */
    private static final ExecutorService thumbnailExecutor = Executors.newSingleThreadExecutor();

    /**
     * Thumbnail results are posted back through this handler because adapter state and
     * notifyDataSetChanged must be touched on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One client with 5-second connect and read timeouts is shared by every instance, so a slow
     * thumbnail lookup gives up quickly.
     */
    private static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();

    public AdImagePagerAdapter(SimpleImagePagerAdapter.ViewPagerListener listener, Context context, VehicleModel vehicleModel, ImageView.ScaleType scaleType,ProgressBar progressBar,boolean adsAllowed,boolean shouldShowImagesInFullScreen) {
        super(vehicleModel,scaleType,progressBar);
        
        // The advertising flag is looked up by resource name at runtime, not through a generated R
        // constant.
        int allowAdsResId = ResUtil.getInstance().getIdentifier("allow_advertising","bool",ResUtil.getInstance().getPackageName());
        shouldShowAds = ResUtil.getInstance().getBoolean(allowAdsResId) && adsAllowed;

        this.shouldShowImagesInFullScreen = shouldShowImagesInFullScreen;

        // A video slot is made only when either video list is non-empty and there is at least one
        // photo to repeat.
        if ((vehicleModel.getAdVideos() != null && !vehicleModel.getAdVideos().isEmpty()) ||
                        (vehicleModel.getDealerVideos() != null && !vehicleModel.getDealerVideos().isEmpty())) {

            if (!photoList.isEmpty()) {
                // The first photo is repeated as the video thumbnail slot
                videoPosition = Math.min(2, photoList.size());
                photoList.add(videoPosition,photoList.get(0));
                listener.setVideoPlayButtonPosition(videoPosition);
                prefetchVimeoThumbnail(vehicleModel);
                // A single video with an embed URL is played directly. Any other count, or a
                // missing URL, opens the video list for the whole vehicle.
                listener.setVideoPlayButtonClickListener(view -> {
                    List<Video> allVideos = new ArrayList<>();

                    if (vehicleModel.getAdVideos() != null) {
                        allVideos.addAll(vehicleModel.getAdVideos());
                    }
                    if (vehicleModel.getDealerVideos() != null) {
                        allVideos.addAll(vehicleModel.getDealerVideos());
                    }

                    if (allVideos.size() == 1 && allVideos.get(0).getEmbedUrl() != null) {
                        Intent intent = VideoPlayerActivity.getLaunchIntent(context, allVideos.get(0).getEmbedUrl());
                        context.startActivity(intent);
                    } else {
                        Intent intent = VideoListActivity.getLaunchIntent(context, vehicleModel);
                        context.startActivity(intent);
                    }

                });
            }
        }

        // On this path showLoadingDone is normally called from the ad callbacks. If setting up the
        // ad throws, ads are turned off and loading is reported done at once, so the caller is not
        // left waiting.
        if(shouldShowAds)
            try {
                instantiateAd(context);
            } catch (Exception ignored) {
                shouldShowAds = false;
                adExists = false;
                listener.showLoadingDone();
            }
        else {
            listener.showLoadingDone();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // No page is an ad slot until an ad has loaded and its placeholder is in photoList.
        if (isAdSlot(position)) {

            // The container is neither clickable nor focusable, and its touch listener returns
            // false, so the container itself consumes no touches.
            if (adContainer == null) {
                adContainer = new FrameLayout(container.getContext());
                adContainer.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
                adContainer.setClickable(false);
                adContainer.setFocusable(false);
                adContainer.setOnTouchListener((v, event) -> false);

            } else if (adContainer.getParent() != null) {
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }

            // adView is null after a failed load or destroyAdview. The page is then shown as an
            // empty container.
            if (adView != null) {
                if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. In full-screen mode the ad fills
                // the width to match the adaptive banner size; otherwise it wraps the fixed
                // rectangle.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        shouldShowImagesInFullScreen ? -1 : -2,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                lp.gravity = Gravity.CENTER;

                adContainer.removeAllViews();
                adContainer.addView(adView, lp);
            }

            container.addView(adContainer);
            return adContainer;
        }

        // Full-screen pages use their own layout. The ImageView is stored as a tag on the root so
        // destroyItem can find it and release its image.
        if (shouldShowImagesInFullScreen) {
            Photo item = getItem(position);
            String imageUrl = item.getUrl();

            FrameLayout view = (FrameLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_full_screen_image_pager, container, false);

            ImageView imageView = view.findViewById(R.id.pagerImageView);
            ProgressBar progressBar = view.findViewById(R.id.pagerLoader);
            View playBtn = view.findViewById(R.id.playButton);

            view.setTag(R.id.pagerImageView, imageView);

            container.addView(view);

            // On the video slot, a YouTube video gets a thumbnail URL built from its id through a
            // string resource. Other videos use the prefetched Vimeo thumbnail if it has arrived.
            // Otherwise the repeated first photo stays.
            if (videoPosition != null && position == videoPosition) {

                Video firstVideo = getFirstVideo();
                if (firstVideo != null) {
                    if (firstVideo.getYouTubeVideoId() != null) {
                        imageUrl = container.getContext().getString(
                                R.string.paa_video_thumbnail_url,
                                firstVideo.getYouTubeVideoId()
                        );
                    } else {

                        if (vimeoThumbnailUrl != null) imageUrl = vimeoThumbnailUrl;
                    }
                }

                if (playBtn != null) {

                    playBtn.setVisibility(View.VISIBLE);
                    playBtn.setClickable(true);
                    // Same rule as the constructor's listener: one video with an embed URL plays
                    // directly, anything else opens the list. The context comes from the clicked
                    // view.
                    playBtn.setOnClickListener(v -> {
                        List<Video> allVideos = new ArrayList<>();

                        if (vehicleModel.getAdVideos() != null) {
                            allVideos.addAll(vehicleModel.getAdVideos());
                        }
                        if (vehicleModel.getDealerVideos() != null) {
                            allVideos.addAll(vehicleModel.getDealerVideos());
                        }

                        if (allVideos.size() == 1 && allVideos.get(0).getEmbedUrl() != null) {
                            Intent intent = VideoPlayerActivity.getLaunchIntent(v.getContext(), allVideos.get(0).getEmbedUrl());
                            v.getContext().startActivity(intent);
                        } else {
                            Intent intent = VideoListActivity.getLaunchIntent(v.getContext(), vehicleModel);
                            v.getContext().startActivity(intent);
                        }
                    });
                }
            }

            progressBar.setVisibility(View.VISIBLE);

            ImageLoader
                    .with(container.getContext())
                    .loadFullWithLoader(imageView, imageUrl, progressBar);

            return view;
        }

        // Pages that are not full-screen and not the ad are built by the parent adapter.
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object view) {
        // Full-screen pages carry their ImageView in the tag, and plain ImageView pages are
        // cleared directly. Glide errors are ignored so that the page is still removed from the
        // container.
        View v = (View) view;
        Object tag = v.getTag(R.id.pagerImageView);
        if (tag instanceof ImageView) {
            ImageView iv = (ImageView) tag;
            try { Glide.with(iv.getContext()).clear(iv); } catch (Throwable ignored) {}
            iv.setImageDrawable(null);
            iv.setOnClickListener(null);
        } else if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            try { Glide.with(iv.getContext()).clear(iv); } catch (Throwable ignored) {}
            iv.setImageDrawable(null);
            v.setOnClickListener(null);
        }

        container.removeView(v);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Inserting the video or ad entry shifts later indices. Reporting every page as changed
        // makes the pager rebuild them all on notifyDataSetChanged.
        return POSITION_NONE;
    }

    private boolean isAdSlot(int position) {
        return adInserted && position == adPosition;
    }

    public boolean isCurrentItemAnAd(int position) {
        return isAdSlot(position);
    }

    public boolean hasAdInserted() {
        return adInserted;
    }

    /**
     * Creates the banner view and fires its request. The load finishes later in the listener
     * callbacks.
     */
    private void instantiateAd(Context context){
        adView = new AdManagerAdView(context);

        if (shouldShowImagesInFullScreen) {

            // The width is converted from pixels to dp for the adaptive size, e.g. 1080 px at
            // density 3.0 gives 360 dp.
            AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density));
            adView.setAdSizes(adSize);
        } else {
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        }

        adView.setAdUnitId(context.getString(R.string.photoAdPosition));
        // Both callbacks end with showLoadingDone, so the loading state ends whatever the outcome.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                // On failure the banner is destroyed and pages are rebuilt, so the ad slot shows
                // an empty container. Errors thrown by the outside listener are swallowed.
                adExists = false;
                shouldShowAds =false;
                destroyAdview();
                notifyDataSetChanged();

                if (adLoadListener != null) {
                    try { adLoadListener.onAdFailed(); } catch (Throwable ignored) {}
                }
                showLoadingDone();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adExists = true;

                // Later loads of the same view only trigger a rebuild. Example: with 6 entries
                // after the video slot, the placeholder goes in at index min(3, 6) = 3.
                if (!adInserted) {

                    adPosition = Math.min(DEFAULT_AD_POSITION, photoList.size());

                    // Placeholder entry that occupies the ad page
                    photoList.add(adPosition, new Photo());
                    adInserted = true;

                }

                notifyDataSetChanged();

                if (adLoadListener != null) {
                    adLoadListener.onAdLoaded();
                }
                showLoadingDone();
            }
        });

        // The model fields are sent as custom targeting. Make and model are lower-cased with
        // spaces turned into underscores. seller_type is privateseller when the dealer id is 0.
        // The price is cut to an int, e.g. 12999.99 becomes "12999".
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        adRequestBuilder
                .addCustomTargeting("pos", "galleryphoto")
                .addCustomTargeting("app", "android");


        if (vehicleModel != null) {
            adRequestBuilder
                    .addCustomTargeting("make", StringUtils.replaceSpacesWithUnderscores(vehicleModel.getMake()).toLowerCase())
                    .addCustomTargeting("model", StringUtils.replaceSpacesWithUnderscores(vehicleModel.getModel()).toLowerCase())
                    .addCustomTargeting("year",String.valueOf(vehicleModel.getYear()))
                    .addCustomTargeting("zip", vehicleModel.getZip())
                    .addCustomTargeting("state", vehicleModel.getState())
                    .addCustomTargeting("seller_type", vehicleModel.getDealerId() == 0 ?"privateseller" : "dealer" )
                    .addCustomTargeting("price", String.valueOf((int) vehicleModel.getPrice()))
                    .addCustomTargeting("category",vehicleModel.getCategoryName())
                    .addCustomTargeting("type",vehicleModel.getClassName())
                    .addCustomTargeting("dealer_id",String.valueOf(vehicleModel.getDealerId()));
        }


        DWSLog.d("Ads", adRequestBuilder.toString());
        AdManagerAdRequest adRequest = adRequestBuilder.build();
        DWSLog.d("Ads", adRequest.getCustomTargeting().toString());
        DWSLog.d("Ads", "AdUnitId=> " + adView.getAdUnitId());
        DWSLog.d("Ads", "adSize=> " + adView.getAdSize().toString());

        adView.loadAd(adRequest);
    }

    /**
     * Runs only for a first video with no YouTube id whose embed URL matches the Vimeo pattern.
     * The network call runs on the executor, and the URL is applied on the main thread, followed
     * by a page rebuild.
     */
    private void prefetchVimeoThumbnail(VehicleModel model) {

        if (model == null) return;

        List<Video> adVideos = model != null? model.getAdVideos() : null;
        List<Video> dealerVideos = model != null? model.getDealerVideos() : null;

        Video video = null;
        if (adVideos != null && !adVideos.isEmpty()) {
            video = adVideos.get(0);
        } else if (dealerVideos != null && !dealerVideos.isEmpty()) {
            video = dealerVideos.get(0);
        }

        if (video == null) return;

        if (video.getYouTubeVideoId() != null) return;

        if (video.getEmbedUrl() == null) return;

        Matcher matcher = VIMEO_ID_PATTERN.matcher(video.getEmbedUrl());
        if (!matcher.find()) return;

        String videoId = matcher.group(1);

        thumbnailExecutor.execute(() -> {
            String thumbnailUrl = fetchVimeoThumbnailUrlSync(videoId);

            if (thumbnailUrl != null) {

                mainHandler.post(() -> {
                    vimeoThumbnailUrl = thumbnailUrl;
                    notifyDataSetChanged();
                });
            }
        });
    }

    // Looks up the thumbnail through Vimeo's oEmbed endpoint; returns null on any failure
    private String fetchVimeoThumbnailUrlSync(String videoId) {
        String url = "https://vimeo.com/api/oembed.json?url=https://vimeo.com/" + videoId;

        Request request = new Request.Builder()
                .url(url)
                .build();

        // Try-with-resources closes the response on every path. The call is routed through the
        // Firebase Performance wrapper so the request is traced.
        try (Response response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))) {
            if (response.isSuccessful() && response.body() != null) {
                String jsonResponse = response.body().string();
                JSONObject jsonObject = new JSONObject(jsonResponse);
                // A missing key and an empty string are both treated as no thumbnail.
                String thumbnailUrl = jsonObject.has("thumbnail_url") ? jsonObject.getString("thumbnail_url") : null;

                if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                    return thumbnailUrl;
                }

            }
        } catch (Exception ignored) {}

        return null;
    }

    /**
     * Receives ad load results after the page rebuild. Only onAdFailed is wrapped against
     * exceptions.
     */
    public void setAdLoadListener(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    /**
     * Detaches the banner before destroying it. Clearing the field makes repeat calls do nothing
     * and leaves instantiateItem with an empty ad container.
     */
    public void destroyAdview(){
        if (adView != null) {
            if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            adView.destroy();
            adView = null;
        }
    }
}
