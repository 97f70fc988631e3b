package com.OBRERIO.traderonline.ui.components.imagepager;

/** Whether the ad page of a listing's photo pager could be shown. */
public interface AdLoadListener {
    void onAdLoaded();

    void onAdFailed();
}
