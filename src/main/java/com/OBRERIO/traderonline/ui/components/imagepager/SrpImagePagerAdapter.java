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
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.RegularSearchViewModel;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a search result card: its first {@value #MAX_PAGES} photos as pages; a tap on a
 * page opens the listing through the listener.
 */
public class SrpImagePagerAdapter extends PagerAdapter {

    /** At most this many photos are paged on a card. */
    public static final int MAX_PAGES = 5;

    /** The card that shows the pager. */
    public interface ViewPagerListener {
        void launchVdp(RegularSearchViewModel searchResultModel);
    }

    private final RegularSearchViewModel searchViewModel;
    private final ImageView.ScaleType scaleType;
    private final ProgressBar loadingIcon;
    private final List<Photo> photos;
    private final List<ImageView> loadingViews = new ArrayList<>();
    private ViewPagerListener listener;

    public SrpImagePagerAdapter(RegularSearchViewModel searchViewModel, ImageView.ScaleType scaleType, ProgressBar loadingIcon) {
        this.searchViewModel = searchViewModel;
        this.scaleType = scaleType;
        this.loadingIcon = loadingIcon;
        VehicleModel vehicle = searchViewModel.getSearchResultModel().getVehicleObject();
        this.photos = vehicle != null && vehicle.getPhotos() != null ? vehicle.getPhotos() : new ArrayList<>();
    }

    public void setListener(ViewPagerListener listener) {
        this.listener = listener;
    }

    /** Whether this adapter pages the photos of the listing with vehicleId. */
    public boolean isForVehicle(String vehicleId) {
        VehicleModel vehicle = searchViewModel.getSearchResultModel().getVehicleObject();
        return vehicle != null && String.valueOf(vehicle.getId()).equals(vehicleId);
    }

    /** Stops the image loads still running, so they can't land on a card reused for another listing. */
    public void cancelImageLoads() {
        for (ImageView view : loadingViews) {
            try {
                Glide.with(view.getContext()).clear(view);
            } catch (Throwable ignored) {
                // A context already gone has nothing left to clear.
            }
        }
        loadingViews.clear();
    }

    /** How many photos the listing has in all (more than the pages when it has over five). */
    public int getTotal() {
        return photos.size();
    }

    @Override
    public int getCount() {
        return Math.min(photos.size(), MAX_PAGES);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(scaleType);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = photos.get(position).getUrl();
        if (url != null) {
            if (position == 0 && loadingIcon != null) {
                ImageLoader.with(container.getContext()).loadImageWithLoader(imageView, url, "large", loadingIcon);
            } else {
                ImageLoader.with(container.getContext()).load(imageView, url, "large");
            }
            loadingViews.add(imageView);
        } else {
            imageView.setImageResource(R.drawable.imagecomingsoon);
        }
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.launchVdp(searchViewModel);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        loadingViews.remove(view);
        try {
            Glide.with(view.getContext()).clear(view);
        } catch (Throwable ignored) {
            // A context already gone has nothing left to clear.
        }
        container.removeView(view);
    }
}
