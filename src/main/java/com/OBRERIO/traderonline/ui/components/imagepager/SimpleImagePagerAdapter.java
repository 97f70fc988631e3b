package com.OBRERIO.traderonline.ui.components.imagepager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.Photo;
import com.OBRERIO.traderonline.data.model.VehicleModel;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A listing's photos as pages, one full-size image each; a tap on one opens the photos full
 * screen ({@link ImageGalleryDialog}). Subclasses may add pages to
 * {@link #photoList} (a video page at {@link #videoPosition}, an ad page) and draw them
 * themselves.
 */
public class SimpleImagePagerAdapter extends PagerAdapter {

    /** What the screen showing the pager does for it. */
    public interface ViewPagerListener {
        /**
         * The pages are built: told by the subclass's constructor or its ad callbacks, never while
         * the pager builds its pages (the screen may move the pager then).
         */
        void showLoadingDone();

        /** The page that shows the listing's video. */
        void setVideoPlayButtonPosition(Integer itemPosition);

        void setVideoPlayButtonClickListener(View.OnClickListener listener);
    }

    protected final VehicleModel vehicleModel;
    protected final ImageView.ScaleType scaleType;
    protected final ProgressBar progressBar;
    protected final ArrayList<Photo> photoList;
    protected ViewPagerListener listener;

    /** The page of the video thumbnail, or null when the listing has no video. */
    protected Integer videoPosition;

    /** The thumbnail of the listing's Vimeo video, once it is known. */
    protected String vimeoThumbnailUrl;

    public SimpleImagePagerAdapter(VehicleModel vehicleModel, ImageView.ScaleType scaleType, ProgressBar progressBar) {
        this.vehicleModel = vehicleModel;
        this.scaleType = scaleType;
        this.progressBar = progressBar;
        this.photoList = getPhotos();
    }

    /** The photos the pages start from; subclasses may take them from elsewhere. */
    public ArrayList<Photo> getPhotos() {
        return vehicleModel != null && vehicleModel.getPhotos() != null
                ? new ArrayList<>(vehicleModel.getPhotos())
                : new ArrayList<>();
    }

    public void setListener(ViewPagerListener listener) {
        this.listener = listener;
    }

    public Photo getItem(int position) {
        return photoList.get(position);
    }

    /** Hides the loading indicator and tells the screen. */
    protected void showLoadingDone() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (listener != null) {
            listener.showLoadingDone();
        }
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(scaleType != null ? scaleType : ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getItem(position).getUrl();
        if (url != null) {
            ImageLoader.with(container.getContext()).loadFull(imageView, url);
        } else {
            imageView.setImageResource(R.drawable.imagecomingsoon);
        }
        // A tap opens the listing's photos full screen, on this page.
        imageView.setOnClickListener(v -> new ImageGalleryDialog(v.getContext(), vehicleModel, position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        if (view instanceof ImageView) {
            try {
                Glide.with(view.getContext()).clear(view);
            } catch (Throwable ignored) {
                // A context already gone has nothing left to clear.
            }
        }
        container.removeView(view);
    }
}
