/*
 * Shows an ad slot in the search list. Each bind empties the FrameLayout item view, destroys any
 * previous ad view and builds a fresh medium-rectangle ad view next to an app-logo image. The logo
 * stays visible until an ad loads; on failure it returns. The ad unit and request come from the
 * AdsManager, using the model's ad index and search, and only when a manager was supplied. recycle
 * destroys the ad view and removes the children.
 */
package com.OBRERIO.traderonline.ui.search.adapter.viewholders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.AbstractViewHolder;
import com.OBRERIO.traderonline.ui.search.adapter.viewmodels.DFPViewModel;
import com.OBRERIO.traderonline.util.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public class DFPViewHolder extends AbstractViewHolder<DFPViewModel> {
    public static final int LAYOUT = 666625;
    private DFPViewModel viewModel;
    private AdsManager adsManager;
    private AdManagerAdView adView;

    /**
     * Without an AdsManager no ad is requested, so the hidden ad view never loads and the logo
     * stays on screen.
     */
    public DFPViewHolder(View view) {
        super(view);
    }

    public DFPViewHolder(View view, AdsManager adsManager) {
        super(view);
        this.adsManager = adsManager;
    }

    @Override
    public void bind(DFPViewModel model) {
        viewModel = model;

        // Removes the views from an earlier bind so the ad and logo do not stack.
        if (this.itemView instanceof FrameLayout) {
            ((FrameLayout) this.itemView).removeAllViews();
        }

        final ImageView imageView = new ImageView(itemView.getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.icon_logo_app);

        // The previous ad view is destroyed before it is replaced.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        adView = new AdManagerAdView(itemView.getContext());
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        if (adsManager != null) {
            adView.setAdUnitId(adsManager.buildAdUnitId(String.valueOf(viewModel.getAdIndex())));
            adView.loadAd(adsManager.buildRequest(viewModel.getModel().getSearch(), String.valueOf(viewModel.getAdIndex())));
        }
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The loaded ad replaces the logo; a failure reverses the swap.
                adView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
            }
        });

        if (this.itemView instanceof FrameLayout) {
            // The ad starts hidden, so the logo shows until the load completes. Children are added
            // only when the item view is a FrameLayout.
            adView.setVisibility(View.GONE);
            ((FrameLayout) this.itemView).addView(adView);
            ((FrameLayout) this.itemView).addView(imageView);
        }
    }

    @Override
    public void recycle() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        if (this.itemView instanceof FrameLayout) {
            ((FrameLayout) this.itemView).removeAllViews();
        }
    }
}
