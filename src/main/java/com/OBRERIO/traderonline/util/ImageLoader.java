package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OBRERIO.traderonline.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads remote images into ImageViews through Glide. A size name ("small", "medium", "large")
 * caps the decoded size; without one the image is decoded at the view's size. Every load shows
 * imagecomingsoon when the URL is empty or the download fails.
 */
public final class ImageLoader {

    /** Gets the loaded bitmap once the image is in the view. */
    public interface OnImageLoaded {
        void onLoaded(Bitmap bitmap);
    }

    private static final int SMALL_PX = 320;
    private static final int MEDIUM_PX = 640;
    private static final int LARGE_PX = 1280;

    private final RequestManager glide;

    private ImageLoader(Context context) {
        this.glide = Glide.with(context.getApplicationContext());
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(ImageView view, String url) {
        load(view, url, null, null);
    }

    public void load(ImageView view, String url, String size) {
        load(view, url, size, null);
    }

    public void load(ImageView view, String url, String size, @Nullable OnImageLoaded callback) {
        into(request(url, size, callback, null), view, url);
    }

    /** Full size, fitted inside the view. */
    public void loadFull(ImageView view, String url) {
        into(request(url, null, null, null).fitCenter(), view, url);
    }

    /** A floor plan is a drawing: it is shown whole, never cropped. */
    public void loadFloorplan(ImageView view, String url, @Nullable OnImageLoaded callback) {
        into(request(url, "large", callback, null).fitCenter(), view, url);
    }

    /** Full size; the play button shows once the thumbnail is in. */
    public void loadFullWithPlayButton(ImageView view, String url, View playButton) {
        playButton.setVisibility(View.GONE);
        into(request(url, null, bitmap -> playButton.setVisibility(View.VISIBLE), null).fitCenter(), view, url);
    }

    /** Full size, fitted inside the view, with the loader shown until it is in or has failed. */
    public void loadFullWithLoader(ImageView view, String url, View loader) {
        loader.setVisibility(View.VISIBLE);
        into(request(url, null, null, loader).fitCenter(), view, url);
    }

    /** The loader view shows while the image downloads and hides when it is in or has failed. */
    public void loadImageWithLoader(ImageView view, String url, String size, View loader) {
        loader.setVisibility(View.VISIBLE);
        into(request(url, size, null, loader).centerCrop(), view, url);
    }

    /** A video thumbnail, with the loader shown until it is in. */
    public void loadVideoWithLoader(ImageView view, String url, View loader) {
        loader.setVisibility(View.VISIBLE);
        into(request(url, "medium", null, loader).centerCrop(), view, url);
    }

    private RequestBuilder<Bitmap> request(String url, @Nullable String size,
                                           @Nullable OnImageLoaded callback, @Nullable View loader) {
        RequestBuilder<Bitmap> builder = glide.asBitmap()
                .load(url)
                .placeholder(R.drawable.imagecomingsoon)
                .error(R.drawable.imagecomingsoon);
        int px = sizeOf(size);
        if (px > 0) {
            builder = builder.override(px, px);
        }
        if (callback != null || loader != null) {
            builder = builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                            @NonNull Target<Bitmap> target, boolean isFirstResource) {
                    if (loader != null) {
                        loader.setVisibility(View.GONE);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model,
                                               Target<Bitmap> target, @NonNull DataSource dataSource,
                                               boolean isFirstResource) {
                    if (loader != null) {
                        loader.setVisibility(View.GONE);
                    }
                    if (callback != null) {
                        callback.onLoaded(resource);
                    }
                    return false;
                }
            });
        }
        return builder;
    }

    private static void into(RequestBuilder<Bitmap> builder, ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            view.setImageResource(R.drawable.imagecomingsoon);
            builder = builder.load((String) null);
        }
        builder.into(view);
    }

    private static int sizeOf(@Nullable String size) {
        if (size == null) {
            return 0;
        }
        switch (size) {
            case "small":
                return SMALL_PX;
            case "medium":
                return MEDIUM_PX;
            case "large":
                return LARGE_PX;
            default:
                return 0;
        }
    }
}
