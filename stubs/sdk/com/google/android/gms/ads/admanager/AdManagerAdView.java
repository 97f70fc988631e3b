/*
 * Stand-in for the Google Mobile Ads SDK (not served here): an Ad Manager banner view. It is an
 * empty FrameLayout; loadAd loads nothing and tells the AdListener onAdFailedToLoad on the main
 * looper, because no ads are served here.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class AdManagerAdView extends FrameLayout {
    /** The code the real SDK uses for "no fill". */
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final String NO_ADS_MESSAGE = "No ads are served here (Google Mobile Ads stand-in).";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes == null ? new AdSize[0] : adSizes.clone();
    }

    /** The first of the sizes set, or null when none is set. */
    public AdSize getAdSize() {
        return adSizes.length > 0 ? adSizes[0] : null;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /**
     * Loads nothing. The listener set when the answer is delivered (not when loadAd is called) is
     * told onAdFailedToLoad; a destroyed view tells nobody.
     */
    public void loadAd(AdManagerAdRequest adRequest) {
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, NO_ADS_MESSAGE));
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Drops the listeners and any answer still pending. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        onPaidEventListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
