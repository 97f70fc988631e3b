/* Stand-in for the Google Mobile Ads SDK (not served here): an ad size in dp. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** Height of a size whose height the ad would choose. */
    private static final int AUTO_HEIGHT = -2;

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An inline adaptive banner of the given width in dp; its height is left to the ad. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, AUTO_HEIGHT);
    }

    @Override
    public String toString() {
        return width + "x" + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdSize && ((AdSize) o).width == width && ((AdSize) o).height == height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }
}
